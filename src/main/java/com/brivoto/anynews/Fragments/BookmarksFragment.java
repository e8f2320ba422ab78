/*
 * Shows the signed-in user's bookmarked articles in a vertical list and lets a long press remove
 * one after the user confirms. onViewCreated binds the views, starts getBookmarks, and labels the
 * title and the empty-state text from a translation JSON kept in preferences. getBookmarks posts
 * credentials read from SharedPrefsData plus paging values, and on success builds a fresh
 * NewsAdapter over the whole response. A tap or long press on a row writes that row's article id
 * under Constants.ArticleNewsID. A tap then opens DetailedNewsActivity, while a long press opens a
 * dialog whose yes button sends the stored id to the remove endpoint and, on success, reloads the
 * list.
 */
package com.brivoto.anynews.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.Pojo.ListOfBookmarksRequest;
import com.brivoto.anynews.Pojo.ListOfBookmarksResponse;
import com.brivoto.anynews.Pojo.RemoveBookmarkRequest;
import com.brivoto.anynews.Pojo.RemoveBookmarkResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.APIMessages;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarksFragment extends Fragment {

    RecyclerView recyler_bookmarked_news;
    LanguageSelectionResponse languageSelectionResponse;
    NewsAdapter newsAdapter;
    LinearLayoutManager mLayoutManager;
    Allsharedpreference allsharedpreference;
    /**
     * Offset sent as the request's skip value; it starts at 0 and nothing here changes it, so each
     * load asks for the first page of 30 bookmarks.
     */
    int skipValue = 0;
    /**
     * Holds the formatted date of the row bound most recently; it is written and read within the
     * same bind.
     */
    String newDateStr;
    AlertDialog.Builder dialogBuilder;
    /**
     * The no button dismisses whichever dialog this field holds when it is clicked, which is the
     * one RemoveBookmarkPopup created last.
     */
    AlertDialog alertDialog;

    /**
     * relative_success and relative_delete belong to the dialog layout and are reassigned each
     * time a dialog opens, while relative_no_bookmarks belongs to the fragment's own layout.
     */
    RelativeLayout relative_success, relative_delete, relative_no_bookmarks;
    Button btn_no;
    Button btn_yes;

    TextView txtNobookmarks, title;
    ImageView img_back;

    public BookmarksFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmarks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        allsharedpreference = new Allsharedpreference(getActivity());

        txtNobookmarks = view.findViewById(R.id.txtNobookmarks);

        img_back = view.findViewById(R.id.img_back);

        title = view.findViewById(R.id.title);

        recyler_bookmarked_news = view.findViewById(R.id.recyler_bookmarked_news);
        relative_no_bookmarks = view.findViewById(R.id.relative_no_bookmarks);


        // The back arrow stays hidden on this screen.
        img_back.setVisibility(View.GONE);

        // enqueue returns at once and Retrofit delivers callbacks on the main thread, so
        // setStaticData sets the labels before the list response can be handled.
        getBookmarks();
        setStaticData();
    }

    private void setStaticData() {
        // The "Translator" preference holds a JSON LanguageSelectionResponse whose extras data
        // supply the title and the empty-list message, so these labels follow the chosen language.
        languageSelectionResponse = new Gson().fromJson(allsharedpreference.getShared_String("Translator"), LanguageSelectionResponse.class);

        title.setText(languageSelectionResponse.getExtras().getData().getBookMark());
        txtNobookmarks.setText(languageSelectionResponse.getExtras().getData().getNoBookmarks());
    }

    private void getBookmarks() {

        // The body is rebuilt from preferences on every call, so the reload after a removal uses
        // the credentials current at that moment.
        JsonObject bookmarksObject = Bookmarks();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<ListOfBookmarksResponse> call = apiService.bookmarkslist(bookmarksObject);
        try {
            call.enqueue(new Callback<ListOfBookmarksResponse>() {
                @Override
                public void onResponse(Call<ListOfBookmarksResponse> call, Response<ListOfBookmarksResponse> response) {
                    if (response.isSuccessful()) {
                        ListOfBookmarksResponse listOfBookmarksResponse = response.body();
                        if (listOfBookmarksResponse.getSuccess()) {
                            // A new adapter and layout manager replace the old ones on each load,
                            // so after a removal the whole list is redrawn from the fresh response
                            // instead of one row being removed.
                            newsAdapter = new NewsAdapter(getActivity(), listOfBookmarksResponse);
                            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyler_bookmarked_news.setLayoutManager(mLayoutManager);
                            recyler_bookmarked_news.setAdapter(newsAdapter);

                            // The empty-state layout is only ever made visible here; an empty data
                            // list gives zero rows plus this message.
                            if (listOfBookmarksResponse.getExtras().getData().size() == 0){
                                relative_no_bookmarks.setVisibility(View.VISIBLE);
                            }

                        } else if (getActivity() != null) {
                            // When the server reports failure, its msg text is shown as a toast,
                            // and only while the fragment is still attached to an activity.
                            Toast.makeText(getActivity(),listOfBookmarksResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ListOfBookmarksResponse> call, Throwable t) {
                    // The user may have left the screen while the request was pending.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception ex) {
            // This catches exceptions thrown while enqueueing; network and conversion errors
            // arrive later in onFailure instead.
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the list request from the api key, user id and session id in the PREF_NAME preference
     * file, plus limit 30 and skip skipValue, then turns it into a JsonObject with Gson; with skip
     * 0 and limit 30 the server is asked for entries 1 to 30.
     */
    private JsonObject Bookmarks() {

        ListOfBookmarksRequest listOfBookmarksRequest = new ListOfBookmarksRequest();
        listOfBookmarksRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        listOfBookmarksRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        listOfBookmarksRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));

        listOfBookmarksRequest.setLimit(30);
        listOfBookmarksRequest.setSkip(skipValue);

        return new Gson().toJsonTree(listOfBookmarksRequest).getAsJsonObject();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates one row per entry in the response's extras data and keeps the response it was built
     * with, so its rows change only when getBookmarks installs a new adapter.
     */
    private class NewsAdapter extends RecyclerView.Adapter {

        Context context;
        ListOfBookmarksResponse listOfBookmarksResponse;

        public NewsAdapter(Context context, ListOfBookmarksResponse listOfBookmarksResponse) {
            super();
            this.context = context;
            this.listOfBookmarksResponse = listOfBookmarksResponse;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_bookmarked_news, null);
            return new TextViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final TextViewHolder viewHolder = (TextViewHolder) holder;

            viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The Intent below carries no extras; the article id reaches the next screen
                    // only through the ArticleNewsID preference written here.
                    SharedPrefsData.putString(getActivity(),Constants.ArticleNewsID, listOfBookmarksResponse.getExtras().getData().get(position).getArticleNewsID(),Constants.PREF_NAME);

                    Intent intent = new Intent(getActivity(), DetailedNewsActivity.class);
                    startActivity(intent);
                }
            });

            viewHolder.relative_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Stores the id so Unmark() can read it when the user confirms. The preference
                    // key is the only link between this row and the removal request.
                    SharedPrefsData.putString(getActivity(),Constants.ArticleNewsID, listOfBookmarksResponse.getExtras().getData().get(position).getArticleNewsID(),Constants.PREF_NAME);

                    RemoveBookmarkPopup();
                    // Returning true consumes the long press, so the click listener does not also
                    // fire and open the article.
                    return true;
                }
            });

            viewHolder.txt_headliner.setText(listOfBookmarksResponse.getExtras().getData().get(position).getTitle());

            // Type 1 rows load the 250-size image with Picasso; every other type passes the
            // YouTube link to Glide, and both draw into the same ImageView.
            if (listOfBookmarksResponse.getExtras().getData().get(position).getArticleType() == 1){
                Picasso.with(getContext()).load(listOfBookmarksResponse.getExtras().getData().get(position).getArticleNewsImageData().getImage250()).into(viewHolder.img_article);
            }else{
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.isMemoryCacheable();
                Glide.with(getActivity())
                        .setDefaultRequestOptions(requestOptions)
                        .load(listOfBookmarksResponse.getExtras().getData().get(position).getArticleNewsYouTubeLink()).into(viewHolder.img_article);
            }

            // The pattern expects a timestamp with milliseconds and no zone, read in the device's
            // default time zone; parse(String) ignores any text left after the matched part.
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date date = null;
            try {
                date = inFormat.parse(listOfBookmarksResponse.getExtras().getData().get(position).getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Leave the date empty when it could not be parsed
            if (date != null) {
                // The output shows an abbreviated month name, a two-digit day and a four-digit
                // year in the default locale.
                SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd, yyyy");
                newDateStr = outFormat.format(date);

                viewHolder.txt_date.setText(newDateStr);
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the response's data list, so an empty list gives no
            // rows.
            return listOfBookmarksResponse.getExtras().getData().size();
        }

        public class TextViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_headliner, multipliedPrice, txt_date, txt_brief_news;
            public ImageView  img_article;
            public RelativeLayout relative_layout;

            public TextViewHolder(View view) {
                super(view);
                txt_date = view.findViewById(R.id.txt_day);
                img_article = view.findViewById(R.id.img_news);
                txt_headliner = view.findViewById(R.id.txt_headlines);
                relative_layout = view.findViewById(R.id.relative_bookmark);
            }
        }
    }

    /**
     * Each call builds a new dialog from dialog_delete and stores its views in the fragment's
     * fields, so RemoveBookmark's callback changes the dialog opened most recently.
     */
    private void RemoveBookmarkPopup() {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        dialogBuilder.setView(dialogView);
        relative_success = dialogView.findViewById(R.id.relative_success);
        relative_delete = dialogView.findViewById(R.id.relative_delete);
        btn_no = dialogView.findViewById(R.id.btn_no);
        btn_yes = dialogView.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Yes does not dismiss the dialog; it stays open so a successful removal can swap
                // its delete section for the success section.
                RemoveBookmark();

            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sends the body from Unmark to the remove endpoint. On success it swaps the dialog sections
     * and calls getBookmarks to reload the list; on a server-reported failure it shows a toast.
     */
    private void RemoveBookmark() {

        JsonObject jsonObject = Unmark();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<RemoveBookmarkResponse> call = apiService.remove(jsonObject);
        try {
            call.enqueue(new Callback<RemoveBookmarkResponse>() {
                @Override
                public void onResponse(Call<RemoveBookmarkResponse> call, Response<RemoveBookmarkResponse> response) {
                    if (response.isSuccessful()) {
                        RemoveBookmarkResponse removeBookmarkResponse = response.body();
                        if (removeBookmarkResponse.getSuccess()) {
                            relative_delete.setVisibility(View.GONE);
                            relative_success.setVisibility(View.VISIBLE);

                            getBookmarks();

                        } else {
                            // Here msg is a numeric code, unlike the list response, whose msg is
                            // shown as text; the code is the index of the message in
                            // APIMessages.ErrorMessages.
                            int messageVal = removeBookmarkResponse.getExtras().getMsg();
                            Toast.makeText(getActivity(),APIMessages.ErrorMessages[messageVal], Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RemoveBookmarkResponse> call, Throwable t) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same three credentials as Bookmarks plus the article id read back from preferences,
     * which is the id written by the last tap or long press on a row.
     */
    private JsonObject Unmark() {

        RemoveBookmarkRequest removeBookmarkRequest = new RemoveBookmarkRequest();
        removeBookmarkRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        removeBookmarkRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        removeBookmarkRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        removeBookmarkRequest.setArticleNewsID(SharedPrefsData.getString(getActivity(), Constants.ArticleNewsID, Constants.PREF_NAME));

        return new Gson().toJsonTree(removeBookmarkRequest).getAsJsonObject();
    }

}
