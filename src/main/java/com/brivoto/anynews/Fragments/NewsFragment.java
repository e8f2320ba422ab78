/*
 * Fragment that lists news articles for a chosen category, with a horizontal strip of categories
 * above the list and more articles loaded as the user scrolls. onViewCreated adds the scroll
 * listener and calls ShowCategoriesdefault, which fills the strip, stores the first category's ID
 * in shared preferences and calls ShowNewsInIt. ShowNewsInIt sets up a fresh adapter and calls
 * ShowNews, which appends the next 30 articles. Articles reads the stored CategoryID and
 * skipValue, so both must be set before a request is built. Tapping a category resets the list and
 * the offset and reloads; reaching the end of the list raises skipValue by 30 and loads more.
 */
package com.brivoto.anynews.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Pojo.CategoriesResponse;
import com.brivoto.anynews.Pojo.ListAllArticlesRequest;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment {
    RecyclerView recycler_news, recycler_categories;
    /**
     * skipValue is the article offset that Articles sends: it is 0 after a category change and
     * grows by 30 for each page loaded by scrolling. categorySkipValue is only read by Cats.
     */
    int skipValue = 0, categorySkipValue = 0;

    NewsAdapter newsAdapter;
    CategoryAdapter categoryAdapter;
    LinearLayoutManager mLayoutManager;
    CommonMethods commonMethods;
    String newDateStr;

    /**
     * This is the list the current NewsAdapter shows; a category tap replaces it with a new empty
     * list instead of clearing it.
     */
    List<ListAllArticlesResponse.Datum> datumArrayList = new ArrayList<>();
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    ProgressBar progressbar;
    /**
     * Guards against overlapping page loads: it is true when another page may be requested. It
     * starts true, so the first scroll to the end can start a load.
     */
    private boolean loading = true;
    /**
     * Non-cancelable dialog that ShowNewsInIt shows for a category's first page; every ShowNews
     * callback path dismisses it.
     */
    ProgressDialog pDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    /*#####################################################################################################
            # Method description  : onViewCreated
            #
            # Parameters          : @view and @bundle
            #
            # Return              : void
    #####################################################################################################*/
    @Override
    public void onViewCreated(View theView, Bundle savedInstanceState) {
        super.onViewCreated(theView, savedInstanceState);

        commonMethods = new CommonMethods(getActivity());

        pDialog = new ProgressDialog(getContext());
        pDialog.setTitle("Loading News");
        pDialog.setCancelable(false);

        recycler_news = theView.findViewById(R.id.recycler_news);
        recycler_categories = theView.findViewById(R.id.recycler_categories);
        progressbar = theView.findViewById(R.id.progressbar);

        recycler_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls, where dy is positive, can start a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // loading is false while a page request is in flight; its answer sets it back.
                    if (loading) {
                        // Example: with 30 articles loaded, first visible position 26 and 4 rows
                        // on screen, 4 + 26 = 30 reaches the total. skipValue then goes from 0 to
                        // 30, the footer progress bar appears and ShowNews asks for articles 31 to
                        // 60.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            progressbar.setVisibility(View.VISIBLE);
                            skipValue = skipValue + 30;
                            Log.e("SkipValue---->", String.valueOf(skipValue));
                            ShowNews();
                            // Do pagination.. i.e. fetch new data
                        }
                    }
                }
            }
        });

        ShowCategoriesdefault();

    }

    // Loads the categories, selects the first one and loads its news.
    private void ShowCategoriesdefault() {
        JsonObject jsonObject = Cats();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<CategoriesResponse> call = apiService.categories(jsonObject);
        try {
            call.enqueue(new Callback<CategoriesResponse>() {
                @Override
                public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                    // The user may have left the screen while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        CategoriesResponse categoriesResponse = response.body();
                        // On success the strip gets a new adapter, and the first category's ID is
                        // stored before ShowNewsInIt runs, because Articles reads CategoryID from
                        // shared preferences. CategoryAdapter highlights position 0 to match.
                        if (categoriesResponse.getSuccess()) {
                            categoryAdapter = new CategoryAdapter(getActivity(), categoriesResponse);
                            recycler_categories.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                            recycler_categories.setAdapter(categoryAdapter);
                            SharedPrefsData.putString(getActivity(), Constants.CategoryID, categoriesResponse.getExtras().getData().get(0).getCategoryID(), Constants.PREF_NAME);
                            ShowNewsInIt();
                        } else {
                            // A failure reported by the server shows the message from extras as a
                            // toast, and no news is loaded.
                            String Fail = categoriesResponse.getExtras().getMsg();
                            Toast.makeText(getActivity(), Fail, Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            // This catches only exceptions thrown while the call is being enqueued; errors during
            // the request itself arrive in onFailure.
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts a category's list: shows the dialog, binds a new NewsAdapter to whatever list
     * datumArrayList holds now, sets a new layout manager, then requests the page at the current
     * skipValue. The scroll listener reads mLayoutManager, so it is replaced together with the
     * adapter.
     */
    private void ShowNewsInIt() {
        pDialog.show();
        newsAdapter = new NewsAdapter(getContext(), datumArrayList);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recycler_news.setLayoutManager(mLayoutManager);
        recycler_news.setAdapter(newsAdapter);
        ShowNews();
    }

    private void ShowNews() {
        JsonObject jsonObject = Articles();
        // A category tap while the request is pending puts a new list in datumArrayList's place.
        final List<ListAllArticlesResponse.Datum> list = datumArrayList;
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<ListAllArticlesResponse> call = apiService.News(jsonObject);
        try {
            call.enqueue(new Callback<ListAllArticlesResponse>() {

                @Override
                public void onResponse(Call<ListAllArticlesResponse> call, Response<ListAllArticlesResponse> response) {
                    // Reset before any early return, so a later scroll to the end can request
                    // again after an error or after the screen has gone.
                    loading = true;
                    // The user may have left the screen while the request was pending; then only
                    // the dialog is closed.
                    if (getActivity() == null) {
                        pDialog.dismiss();
                        return;
                    }
                    if (response.isSuccessful()) {
                        ListAllArticlesResponse listAllArticlesResponse = response.body();
                        if (listAllArticlesResponse.getSuccess()) {
                            pDialog.dismiss();
                            // Appends rather than replaces, so pages accumulate in one scrolling
                            // list, and to the list of the category asked for.
                            list.addAll(response.body().getExtras().getData());
                            newsAdapter.notifyDataSetChanged();
                            progressbar.setVisibility(View.GONE);
                        } else {
                            pDialog.dismiss();
                            String Fail = listAllArticlesResponse.getExtras().getMsg();
                            // A message of exactly SESSION EXPIRED also opens SplashActivity with
                            // the task cleared; in every failure case the message is shown as a
                            // toast.
                            if (listAllArticlesResponse.getExtras().getMsg().equals("SESSION EXPIRED")) {
                                Intent intent = new Intent(getActivity(), SplashActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            Toast.makeText(getActivity(), Fail, Toast.LENGTH_SHORT).show();
                            progressbar.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-successful HTTP status only hides the progress indicators; loading
                        // is already true again, so scrolling to the end retries.
                        pDialog.dismiss();
                        progressbar.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<ListAllArticlesResponse> call, Throwable t) {
                    loading = true;
                    pDialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    progressbar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    public interface FragmentListener {
        void uncheckBottumNav();
    }
    /**
     * Binds each article to a row. It keeps the list reference it was given, so articles that
     * ShowNews appends to that same list appear after notifyDataSetChanged. Its datumArrayList
     * field hides the fragment's field of the same name.
     */
    private class NewsAdapter extends RecyclerView.Adapter {
        Context context;
        List<ListAllArticlesResponse.Datum> datumArrayList;

        public NewsAdapter(Context context, List<ListAllArticlesResponse.Datum> datumArrayList) {
            this.context = context;
            this.datumArrayList = datumArrayList;
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            ImageView img_article;
            TextView txt_date, txt_headliner, txt_brief_news, multipliedPrice;
            RelativeLayout relative_layout;

            public TextViewHolder(View theItemView) {
                super(theItemView);
                txt_date = theItemView.findViewById(R.id.txt_date);
                img_article = theItemView.findViewById(R.id.img_article);
                txt_headliner = theItemView.findViewById(R.id.txt_headliner);
                txt_brief_news = theItemView.findViewById(R.id.txt_brief_news);
                relative_layout = theItemView.findViewById(R.id.relative_layout);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_news, null);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final TextViewHolder viewHolder = (TextViewHolder) holder;

            // A click stores the article's ID in shared preferences and starts
            // DetailedNewsActivity with no extras, so the ID is passed only through preferences.
            // position is captured at the time the row is bound.
            viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPrefsData.putString(getActivity(), Constants.ArticleNewsID, datumArrayList.get(position).getArticleNewsID(), Constants.PREF_NAME);
                    Intent intent = new Intent(getActivity(), DetailedNewsActivity.class);
                    startActivity(intent);
                }
            });

            viewHolder.txt_brief_news.setText(datumArrayList.get(position).getDescription());
            viewHolder.txt_headliner.setText(datumArrayList.get(position).getTitle());
            // Picasso loads the original image URL into the row's ImageView asynchronously.
            Picasso.with(getContext()).load(datumArrayList.get(position).getArticleNewsImageData().getImageOriginal()).into(viewHolder.img_article);

            // createdAt is parsed as year-month-day, a literal T, then hours, minutes, seconds and
            // milliseconds. It is shown as the abbreviated month, a two-digit day and a four-digit
            // year. If parsing fails, newDateStr stays empty and the date text is blank;
            // newDateStr is a fragment field that every bind reuses.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            newDateStr = "";

            try {
                Date date = input.parse(datumArrayList.get(position).getCreatedAt());
                SimpleDateFormat output = new SimpleDateFormat("MMM dd, yyyy");
                newDateStr = output.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            viewHolder.txt_date.setText(newDateStr);
        }

        @Override
        public int getItemCount() {
            return datumArrayList.size();
        }
    }

    /**
     * Shows the category names in a horizontal row and tracks which one is selected.
     * lastSelectedPosition starts at 0 to match the category that ShowCategoriesdefault stores.
     */
    private class CategoryAdapter extends RecyclerView.Adapter {
        Context context;
        CategoriesResponse categoriesResponse;
        int lastSelectedPosition = 0;

        public CategoryAdapter(Context context, CategoriesResponse categoriesResponse) {
            this.context = context;
            this.categoriesResponse = categoriesResponse;
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            ImageView img_article;
            TextView txt_headliner, txt_category;
            View view_red;
            TextView txt_brief_news, multipliedPrice;
            RelativeLayout relative_layout;
            LinearLayout layout_cat;

            public TextViewHolder(View theItemView) {
                super(theItemView);
                txt_category = theItemView.findViewById(R.id.txt_category);
                view_red = theItemView.findViewById(R.id.view_red);
                layout_cat = theItemView.findViewById(R.id.layout_cat);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_category, null);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final TextViewHolder viewHolder = (TextViewHolder) holder;

            viewHolder.txt_category.setText(categoriesResponse.getExtras().getData().get(position).getCategoryName());

            viewHolder.layout_cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters here. Update the selection and redraw the highlights, switch
                    // to a fresh list, start again at offset 0, store the new CategoryID, and only
                    // then request news, because Articles reads the offset and the ID.
                    lastSelectedPosition = position;
                    notifyDataSetChanged();
                    datumArrayList = new ArrayList<>();
                    skipValue = 0;
                    SharedPrefsData.putString(getActivity(), Constants.CategoryID, categoriesResponse.getExtras().getData().get(position).getCategoryID(), Constants.PREF_NAME);
                    ShowNewsInIt();
                }
            });
            // The selected category gets black text and a visible red marker; every other category
            // gets gray text and no marker. Because notifyDataSetChanged rebinds every row, a tap
            // moves the highlight.
            if (lastSelectedPosition == position) {
                viewHolder.txt_category.setTextColor(Color.BLACK);
                viewHolder.view_red.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txt_category.setTextColor(Color.GRAY);
                viewHolder.view_red.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // The row count comes directly from the size of the response's data list.
            return categoriesResponse.getExtras().getData().size();
        }
    }

    /**
     * Article request: the stored API key, user ID, session ID and CategoryID, with limit 30 and
     * offset skipValue, serialized by Gson into the JsonObject that APIService.News takes. For
     * example, skipValue 60 asks for items 61 to 90.
     */
    private JsonObject Articles() {
        ListAllArticlesRequest request = new ListAllArticlesRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        request.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        request.setCategoryID(SharedPrefsData.getString(getActivity(), Constants.CategoryID, Constants.PREF_NAME));
        request.setLimit(30);
        request.setSkip(skipValue);
        return new Gson().toJsonTree(request).getAsJsonObject();
    }

    /**
     * Category request: no CategoryID is set, with limit 30 and categorySkipValue.
     * categorySkipValue is never changed here, so this always asks for the first 30 categories.
     */
    private JsonObject Cats() {
        ListAllArticlesRequest request = new ListAllArticlesRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        request.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        request.setLimit(30);
        request.setSkip(categorySkipValue);
        return new Gson().toJsonTree(request).getAsJsonObject();
    }
}
