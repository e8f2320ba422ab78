/*
 * Android fragment for searching news by category. Each non-empty edit of the search field sends a
 * category search built from stored credentials plus the field text, and the matches fill a list.
 * Tapping a category saves its ID in shared preferences and then fetches up to 30 articles for it,
 * which replace the categories in the same RecyclerView. Tapping an article saves its ID and opens
 * the detail screen. The adapters, the search field, the progress dialog and the preference keys
 * are shared state, so the preference writes must happen before the requests or activities that
 * read them back.
 */
package com.brivoto.anynews.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Pojo.CategorySearchRequest;
import com.brivoto.anynews.Pojo.CategorySearchResponse;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.Pojo.ListAllArticlesRequest;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.APIMessages;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts both lists in one RecyclerView. The adapter and layout manager are swapped depending on
 * whether categories or articles are showing.
 */
public class SearchFragment extends Fragment {

    ImageView img_back;
    TextView title;
    LinearLayoutManager mLayoutManager;
    TextView txtExploreYourInterest;


    /**
     * Shared by the category results and the article results. Each successful response installs a
     * fresh adapter and layout manager here.
     */
    RecyclerView recycler_online_orders;
    CategoryAdapter categoryAdapter;
    NewsAdapter newsAdapter;
    /**
     * Non-cancelable progress dialog that the network callbacks dismiss.
     */
    ProgressDialog pDialog;
    Allsharedpreference allsharedpreference;

    CommonMethods commonMethods;
    LanguageSelectionResponse languageSelectionResponse;
    TextInputEditText edt_search;
    LinearLayout layout_null;
    TextView txt_empty;
    /**
     * Scratch value overwritten on every article bind. It holds only the most recently formatted
     * date, so no row can rely on it after binding.
     */
    String newDateStr;


    /**
     * Sent as the skip offset of the article request. Nothing in this class changes it, so each
     * article fetch here asks for the batch that starts at offset 0.
     */
    int skipValue = 0;


    public SearchFragment() {

    }

    /**
     * Inflates without attaching (false), because the fragment manager adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both helpers are built around the hosting activity, so they are created here, once the
        // fragment is attached.
        allsharedpreference = new Allsharedpreference(getActivity());
        commonMethods = new CommonMethods(getActivity());

        // Initialize view element here.
        txt_empty = view.findViewById(R.id.txt_empty);
        txtExploreYourInterest = view.findViewById(R.id.txtExploreYourInterest);

        img_back = view.findViewById(R.id.img_back);
        title = view.findViewById(R.id.title);
        layout_null = view.findViewById(R.id.layout_null);

        recycler_online_orders = view.findViewById(R.id.recycler_online_orders);

        edt_search = view.findViewById(R.id.edt_search);
        img_back.setVisibility(View.GONE);

        // The watcher is added only after every view it touches is found, because its callback
        // changes layout_null and the search path reads edt_search.
        edt_search.addTextChangedListener(new GenericTextWatcher(edt_search));

        // Define all progress Dialog.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Every time we load this set of static data.
        setStaticData();
    }

    private void setStaticData() {
        // Expects a serialized LanguageSelectionResponse to be stored under the "Translator" key
        // before this screen is shown. The hint, title and subtitle all come from its data.
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);
        edt_search.setHint(languageSelectionResponse.getExtras().getData().getSearchCategories());
        title.setText(languageSelectionResponse.getExtras().getData().getSearch());
        txtExploreYourInterest.setText(languageSelectionResponse.getExtras().getData().getExpInterests());
    }

    /**
     * Sends one asynchronous category search. Retrofit delivers the callback on the main thread,
     * which is why the callbacks can touch views directly.
     */
    private void SearchCategories() {
        JsonObject jsonObject = CategorySearch();
        // A snapshot of the text at send time, so the response can be matched to the field. For
        // example, typing "sp" then "spo" sends two requests; if the "sp" answer arrives after
        // "spo" was typed, it is dropped.
        final String query = edt_search.getText().toString();

        Call<CategorySearchResponse> call = RestApiClient.getClient().create(APIService.class).catSearch(jsonObject);

        try {

            call.enqueue(new Callback<CategorySearchResponse>() {
                @Override
                public void onResponse(Call<CategorySearchResponse> call, Response<CategorySearchResponse> response) {
                    // An answer for a text the field no longer holds is stale, and one that comes
                    // after the user left the screen has nowhere to go.
                    if (getActivity() == null || !query.equals(edt_search.getText().toString())) {
                        return;
                    }

                    // A non-2xx response falls through with no message and leaves the list
                    // unchanged.
                    if (response.isSuccessful()) {

                        CategorySearchResponse categorySearchResponse = response.body();

                        // When success is false, the server's numeric msg selects the text shown
                        // from APIMessages.ErrorMessages.
                        if (categorySearchResponse.getSuccess() == true) {
                            // An empty result clears the previous rows and shows the empty panel.
                            if (categorySearchResponse.getExtras().getData().size() == 0) {
                                layout_null.setVisibility(View.VISIBLE);
                                recycler_online_orders.setAdapter(null);
                                pDialog.dismiss();
                            } else {
                                layout_null.setVisibility(View.GONE);
                                categoryAdapter = new CategoryAdapter(getActivity(), categorySearchResponse);
                                recycler_online_orders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recycler_online_orders.setAdapter(categoryAdapter);
                                pDialog.dismiss();

                            }
                        } else {
                            // In this response msg is an int code used directly as an index into
                            // the message array. The article response below uses a string message
                            // instead.
                            int msg = categorySearchResponse.getExtras().getMsg();
                            pDialog.dismiss();
                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategorySearchResponse> call, Throwable t) {
                    // The dialog is dismissed first, so it closes even if the screen is already
                    // gone.
                    pDialog.dismiss();
                    // The user may have left the screen while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            // Catches only what enqueue itself throws. The callbacks run later, outside this try
            // block.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds the search body from the stored API key, user ID and session ID plus the field text,
     * read at call time.
     */
    private JsonObject CategorySearch() {

        CategorySearchRequest categorySearchRequest = new CategorySearchRequest();


        categorySearchRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        categorySearchRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        categorySearchRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));


        // Both branches send the field's text. On the watcher path the length is at least 1, so
        // the second branch is the one taken.
        if (edt_search.getText().length() == 0) {
            categorySearchRequest.setCategoryName("");
        } else if (edt_search.getText().length() >= 1) {
            categorySearchRequest.setCategoryName(edt_search.getText().toString());
        }


        // Gson turns the request object into a JsonObject tree that Retrofit sends as the body.
        return new Gson().toJsonTree(categorySearchRequest).getAsJsonObject();
    }

    /**
     * Keeps the whole response and reads each row from its data list by adapter position.
     */
    private class CategoryAdapter extends RecyclerView.Adapter {

        CategorySearchResponse categorySearchResponse;
        Context context;

        public CategoryAdapter(Context context, CategorySearchResponse categorySearchResponse) {
            this.context = context;
            this.categorySearchResponse = categorySearchResponse;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_category, null);

            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            // The final position is captured by the click listener, so each row remembers which
            // category it shows.
            textViewHolder.txt_category.setText(categorySearchResponse.getExtras().getData().get(position).getCategoryName());
            textViewHolder.txt_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setText fires GenericTextWatcher, so this also starts a category search; its
                    // answer is dropped once ShowNews has cleared the field.
                    edt_search.setText(categorySearchResponse.getExtras().getData().get(position).getCategoryName());
                    // The category ID reaches the article request only through shared preferences.
                    // It must be written before ShowNews, because Articles reads it back from
                    // there.
                    SharedPrefsData.putString(getActivity(), Constants.CategoryID, categorySearchResponse.getExtras().getData().get(position).getCategoryID(), Constants.PREF_NAME);
                    ShowNews();
                    // Hides the keyboard once the user has chosen a category.
                    commonMethods.hideSoftKeyboard();
                }
            });


        }

        @Override
        public int getItemCount() {
            // The row count is the size of the data list, so an empty list gives zero rows.
            return categorySearchResponse.getExtras().getData().size();
        }

        /**
         * Caches the category label view, so binding does not look it up again.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView txt_order_number, txt_mobile_number, txt_category;
            RelativeLayout relative_order;

            public TextViewHolder(@NonNull View itemView) {
                super(itemView);


                txt_category = itemView.findViewById(R.id.txt_category);
            }
        }
    }

    /**
     * Watches one view and branches on its ID, so one class could serve several fields; here it
     * serves only edt_search.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            String inputValue = editable.toString();

            switch (view.getId()) {

                case R.id.edt_search:
                    // Every non-empty edit sends a new category request, one per keystroke. Only
                    // the answer for the text the field still holds fills the list. Clearing the
                    // field sends nothing, so the previous list stays on screen.
                    if (editable.length() >= 1) {
                        SearchCategories();
                        // Hides the empty panel as soon as a search starts, before its answer
                        // arrives.
                        layout_null.setVisibility(View.GONE);

                    }

                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Fetches articles for the stored category and replaces whatever the list currently shows.
     */
    private void ShowNews() {
        JsonObject jsonObject = Articles();

        Call<ListAllArticlesResponse> call = RestApiClient.getClient().create(APIService.class).News(jsonObject);

        try {

            call.enqueue(new Callback<ListAllArticlesResponse>() {
                @Override
                public void onResponse(Call<ListAllArticlesResponse> call, Response<ListAllArticlesResponse> response) {
                    // The user may have left the screen while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }

                    if (response.isSuccessful()) {

                        ListAllArticlesResponse listAllArticlesResponse = response.body();
                        // Clearing the field sends no new search, since the watcher skips empty
                        // text. It also makes any pending category answer stale: tapping "Sports"
                        // sends a search for "Sports", and after this line that answer compares
                        // against "" and is dropped. A category answer that arrives earlier is
                        // overwritten by the news adapter below.
                        edt_search.setText("");

                        // The field is cleared before this check, so it empties even when success
                        // is false.
                        if (listAllArticlesResponse.getSuccess() == true) {
                            newsAdapter = new NewsAdapter(getActivity(), listAllArticlesResponse);
                            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recycler_online_orders.setLayoutManager(mLayoutManager);
                            recycler_online_orders.setAdapter(newsAdapter);
                        } else {
                            String msg = listAllArticlesResponse.getExtras().getMsg();
                            // Only the exact text "SESSION EXPIRED" sends the user back to
                            // SplashActivity. The toast is shown either way.
                            if (listAllArticlesResponse.getExtras().getMsg().equals("SESSION EXPIRED")) {
                                Intent intent = new Intent(getActivity(), SplashActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot
                                // return to this screen after the session ends.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ListAllArticlesResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the article body from the same three stored credentials plus the saved category ID.
     * Limit 30 with skip 0 asks for articles 1 to 30.
     */
    private JsonObject Articles() {

        ListAllArticlesRequest listAllArticlesRequest = new ListAllArticlesRequest();


        listAllArticlesRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        listAllArticlesRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        listAllArticlesRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));

        listAllArticlesRequest.setCategoryID(SharedPrefsData.getString(getActivity(), Constants.CategoryID, Constants.PREF_NAME));


        listAllArticlesRequest.setLimit(30);
        listAllArticlesRequest.setSkip(skipValue);

        return new Gson().toJsonTree(listAllArticlesRequest).getAsJsonObject();
    }

    /**
     * Renders article rows from one response. Each row shows title, description, thumbnail and a
     * reformatted creation date.
     */
    private class NewsAdapter extends RecyclerView.Adapter {

        ListAllArticlesResponse listAllArticlesResponse;
        Context context;

        public NewsAdapter(Context context, ListAllArticlesResponse listAllArticlesResponse) {
            this.context = context;
            this.listAllArticlesResponse = listAllArticlesResponse;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_news, null);

            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final TextViewHolder textViewHolder = (TextViewHolder) holder;

            // The article ID is handed over only through shared preferences, so it is written
            // before startActivity.
            textViewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPrefsData.putString(getActivity(), Constants.ArticleNewsID, listAllArticlesResponse.getExtras().getData().get(position).getArticleNewsID(), Constants.PREF_NAME);
                    Intent intent = new Intent(getActivity(), DetailedNewsActivity.class);
                    startActivity(intent);
                }
            });

            textViewHolder.txt_brief_news.setText(listAllArticlesResponse.getExtras().getData().get(position).getDescription());
            textViewHolder.txt_headliner.setText(listAllArticlesResponse.getExtras().getData().get(position).getTitle());
            // Picasso loads the 250-sized image URL into the row's image view asynchronously.
            Picasso.with(getContext()).load(listAllArticlesResponse.getExtras().getData().get(position).getArticleNewsImageData().getImage250()).into(textViewHolder.img_article);

            // Date Logic applied here.
            Date date = null;
            String dateStr = listAllArticlesResponse.getExtras().getData().get(position).getCreatedAt();
            // The pattern has no zone field, so the time is read in the device's default zone.
            // parse(String) ignores any trailing text after the milliseconds.
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

            try {
                date = curFormater.parse(dateStr);
            } catch (ParseException e) {
                // On a parse failure date stays null, which selects the raw-string fallback below.
                e.printStackTrace();
            }
            // The output is an abbreviated month, the day, a comma and the year; the month name
            // follows the default locale.
            SimpleDateFormat postFormater = new SimpleDateFormat("MMM dd, yyyy");

            // Fall back to the raw value when it could not be parsed.
            newDateStr = date != null ? postFormater.format(date) : dateStr;
            textViewHolder.txt_date.setText(newDateStr);

        }

        @Override
        public int getItemCount() {
            // The row count follows the article list size.
            return listAllArticlesResponse.getExtras().getData().size();
        }

        /**
         * Caches the views a row binds, so scrolling rebinds without repeated lookups.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView multipliedPrice;
            TextView txt_date, txt_headliner, txt_brief_news;
            RelativeLayout relative_layout;
            ImageView img_article;

            public TextViewHolder(@NonNull View itemView) {
                super(itemView);

                txt_date = itemView.findViewById(R.id.txt_date);
                img_article = itemView.findViewById(R.id.img_article);
                txt_headliner = itemView.findViewById(R.id.txt_headliner);
                txt_brief_news = itemView.findViewById(R.id.txt_brief_news);
                relative_layout = itemView.findViewById(R.id.relative_layout);
            }
        }
    }
}
