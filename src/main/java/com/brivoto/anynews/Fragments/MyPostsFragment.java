/*
 * Lists the signed-in user's own articles in a vertical RecyclerView, fetched once each time the
 * fragment's view is created. getMyPosts sends a request built from the stored credentials with a
 * limit of 30 and offset 0, and on success wraps the whole response in NewsAdapter, which reads
 * every row straight from it. Each row shows a title, an image chosen by article type and a
 * formatted date. A tap stores the article's ID in shared preferences and then opens
 * DetailedNewsActivity. The back icon hands control to the activity's back handling.
 */
package com.brivoto.anynews.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Pojo.ListOfBookmarksRequest;
import com.brivoto.anynews.Pojo.ListOfUserArticlesResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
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

public class MyPostsFragment extends Fragment {

    ImageView img_back;
    TextView title;
    RecyclerView recyler_my_posts;
    LinearLayoutManager mLayoutManager;
    /**
     * Nothing in this class changes it, so only the first 30 posts are ever requested and there is
     * no paging.
     */
    int skipValue=0;
    /**
     * Overwritten on each row bind and used right away for that row's date.
     */
    String newDateStr;
    NewsAdapter newsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_posts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        img_back=view.findViewById(R.id.img_back);
        title=view.findViewById(R.id.title);
        recyler_my_posts=view.findViewById(R.id.recyler_my_posts);
        title.setText("My Posts");
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Called from onViewCreated, so the list is fetched again whenever the fragment's view is
        // recreated.
        getMyPosts();
    }
    private void getMyPosts(){
        JsonObject jsonObject=Articles();
        Call<ListOfUserArticlesResponse> call= RestApiClient.getClient().create(APIService.class).myarticles(jsonObject);
        try {
            call.enqueue(new Callback<ListOfUserArticlesResponse>() {
                @Override
                public void onResponse(Call<ListOfUserArticlesResponse> call, Response<ListOfUserArticlesResponse> response) {
                    // The user may have left the screen while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    // A non-2xx answer leaves the list empty with no message.
                    if(response.isSuccessful()){
                        ListOfUserArticlesResponse listOfUserArticlesResponse=response.body();
                        if(listOfUserArticlesResponse.getSuccess()){
                            // A new adapter over the full response is attached on every success,
                            // even when its data is empty; in that case the empty list is shown
                            // along with the No posts toast.
                            newsAdapter = new NewsAdapter(getActivity(), listOfUserArticlesResponse);
                            mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyler_my_posts.setLayoutManager(mLayoutManager);
                            recyler_my_posts.setAdapter(newsAdapter);
                            if(listOfUserArticlesResponse.getExtras().getData().size()==0){
                                Toast.makeText(getActivity(),"No posts",Toast.LENGTH_SHORT).show();

                            }
                        }
                        else
                            Toast.makeText(getActivity(),listOfUserArticlesResponse.getExtras().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ListOfUserArticlesResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_LONG).show();
                }
            });

        }catch (Exception e){

            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();

        }


    }
    /**
     * Uses the bookmarks request type for the user's articles; it carries the stored API key, user
     * ID and session ID, a limit of 30 and the offset skipValue, and Gson turns it into a JSON
     * tree for the service call.
     */
    private JsonObject Articles() {
        ListOfBookmarksRequest request =new ListOfBookmarksRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY,Constants.PREF_NAME));
        request.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID,Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID,Constants.PREF_NAME));
        request.setLimit(30);
        request.setSkip(skipValue);
        return new Gson().toJsonTree(request).getAsJsonObject();
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Rows map one to one onto the response's data list, so the item count is that list's size and
     * each bind indexes it by position.
     */
    private class NewsAdapter extends RecyclerView.Adapter  {
        Context context;
        ListOfUserArticlesResponse listOfUserArticlesResponse;

        public NewsAdapter(Context context, ListOfUserArticlesResponse listOfUserArticlesResponse) {
            this.context = context;
            this.listOfUserArticlesResponse = listOfUserArticlesResponse;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_bookmarked_news, null);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            TextViewHolder viewHolder = (TextViewHolder) holder;

            // The chosen article reaches the detail screen through shared preferences, not intent
            // extras; the ID is written before the activity is started.
            viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPrefsData.putString(getActivity(), Constants.ArticleNewsID,listOfUserArticlesResponse.getExtras().getData().get(position).getArticleNewsID(),Constants.PREF_NAME);
                    Intent intent = new Intent(getActivity(), DetailedNewsActivity.class);
                    startActivity(intent);
                }
            });


            viewHolder.txt_headliner.setText(listOfUserArticlesResponse.getExtras().getData().get(position).getTitle());
            // Type 1 loads the image250 URL with Picasso; every other type hands the YouTube link
            // string to Glide.
            if(listOfUserArticlesResponse.getExtras().getData().get(position).getArticleType()==1){
                Picasso.with(getContext()).load(listOfUserArticlesResponse.getExtras().getData().get(position).getArticleNewsImageData().getImage250()).into(viewHolder.img_article);
            }
            else{
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.isMemoryCacheable();
                Glide.with(getActivity()).setDefaultRequestOptions(requestOptions).load(listOfUserArticlesResponse.getExtras().getData().get(position).getArticleNewsYouTubeLink()).into(viewHolder.img_article);
            }

            // createdAt is parsed with milliseconds and no zone suffix, using the device's default
            // time zone and locale. It is shown as an abbreviated month, a two-digit day and the
            // year, or as it came when it does not match.
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            Date date = null;
            try {
                date = inFormat.parse(listOfUserArticlesResponse.getExtras().getData().get(position).getCreatedAt());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd, yyyy");
            newDateStr = date != null ? outFormat.format(date) : listOfUserArticlesResponse.getExtras().getData().get(position).getCreatedAt();
            viewHolder.txt_date.setText(newDateStr);
        }

        @Override
        public int getItemCount() {
            return listOfUserArticlesResponse.getExtras().getData().size();
        }

        /**
         * Only txt_date, img_article, txt_headliner and relative_layout are looked up, and the
         * bind code uses exactly these four; txt_date is bound to the view with ID txt_day.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {

            TextView multipliedPrice;
            TextView txt_brief_news;
            TextView txt_date;
            ImageView img_article;
            TextView txt_headliner;
            RelativeLayout relative_layout;

            public TextViewHolder(View itemView) {
                super(itemView);

                txt_date = itemView.findViewById(R.id.txt_day);
                img_article=itemView.findViewById(R.id.img_news);
                txt_headliner = itemView.findViewById(R.id.txt_headlines);
                relative_layout=itemView.findViewById(R.id.relative_bookmark);

            }
        }

    }
}
