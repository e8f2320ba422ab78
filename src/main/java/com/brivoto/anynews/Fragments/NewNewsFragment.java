/*
 * Activity, not a fragment, that shows articles one per page in a vertical pager and fetches them
 * from the news API. onCreate puts one article into the shared list, attaches a
 * ParentViewPagerAdapter over that same list and calls ShowNews. The asynchronous answer to
 * ShowNews appends up to 30 fetched articles to the list and refreshes the adapter. Articles
 * builds the request body from values kept in shared preferences. As the host of ParentFragment's
 * scroll callback, trigger changes how the vertical pager handles touches, depending on the nested
 * pager's position.
 */
package com.brivoto.anynews.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Adapters.ParentViewPagerAdapter;
import com.brivoto.anynews.Pojo.ListAllArticlesRequest;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.Pojo.NewArticlemodel;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.brivoto.anynews.Utils.VerticalViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewNewsFragment extends AppCompatActivity implements ParentFragment.ToggleVerticalViewPagerScrolling {

    /**
     * skipValue is the offset that Articles sends; nothing in this class changes it, so every
     * request asks for the first 30 articles.
     */
    int skipValue = 0, categorySkipValue = 0;
    private VerticalViewPager verticalViewPager;
    private ParentViewPagerAdapter verticalPagerAdapter;
    /**
     * This one list is shared with the adapter: ShowNews appends to it, and notifyDataSetChanged
     * makes the pager show what was added.
     */
    ArrayList<NewArticlemodel> datumArrayList = new ArrayList<>();
    String newDateStr;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    ProgressBar progressbar;
    private boolean loading = true;
    private AppCompatActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newnewsfragment);

        // The list starts with one article built from fixed strings, so that article is the first
        // page and fetched articles come after it.
        NewArticlemodel articlemodel = new NewArticlemodel();
        articlemodel.setTitle("Title 1");
        articlemodel.setDescription("Description 2");
        articlemodel.setImageOriginal("www.google.com");
        datumArrayList.add(articlemodel);
        verticalViewPager = findViewById(R.id.container);
        // The adapter is given the list itself rather than a copy, which is why later appends
        // reach it.
        verticalPagerAdapter = new ParentViewPagerAdapter(getSupportFragmentManager(), datumArrayList);
        verticalViewPager.setAdapter(verticalPagerAdapter);
        ShowNews();
    }

    @Override
    public void trigger(int i) {
        // Page 1 of the nested pager consumes all touches on the vertical pager;
        // any other page lets them through.

        if (i == 1) {
            // Each call installs a new listener that replaces the previous one, and onPageScrolled
            // calls trigger repeatedly during a drag, so the most recent position decides.
            verticalViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
        } else {
            verticalViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
        }
    }


    private void ShowNews() {
        JsonObject jsonObject = Articles();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<ListAllArticlesResponse> call = apiService.News(jsonObject);
        try {
            // Retrofit delivers these callbacks on the Android main thread, so they can update
            // views directly.
            call.enqueue(new Callback<ListAllArticlesResponse>() {

                @Override
                public void onResponse(Call<ListAllArticlesResponse> call, Response<ListAllArticlesResponse> response) {
                    // Only a successful HTTP answer is examined; any other status code leaves the
                    // list unchanged.
                    if (response.isSuccessful()) {
                        ListAllArticlesResponse listAllArticlesResponse = response.body();
                        if (listAllArticlesResponse.getSuccess()) {
                            // Each fetched item is copied into a NewArticlemodel that keeps only
                            // its title, description and original image URL; its other fields are
                            // dropped.
                            for (int i = 0; i < listAllArticlesResponse.getExtras().getData().size(); i++) {
                                NewArticlemodel articlemodel = new NewArticlemodel();
                                articlemodel.setTitle(listAllArticlesResponse.getExtras().getData().get(i).getTitle());
                                articlemodel.setDescription(listAllArticlesResponse.getExtras().getData().get(i).getDescription());
                                articlemodel.setImageOriginal(listAllArticlesResponse.getExtras().getData().get(i).getArticleNewsImageData().getImageOriginal());
                                datumArrayList.add(articlemodel);
                            }
                            verticalPagerAdapter.notifyDataSetChanged();

                        } else {
                            // A failed answer whose message is exactly SESSION EXPIRED sends the
                            // user to SplashActivity, and CLEAR_TASK together with NEW_TASK
                            // empties the current task first, so Back cannot return here. Any
                            // other failure message is ignored.
                            if (listAllArticlesResponse.getExtras().getMsg().equals("SESSION EXPIRED")) {
                                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ListAllArticlesResponse> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
        }

    }

    /**
     * Builds the article request from the stored API key, user ID, session ID and category ID,
     * with limit 30 and offset skipValue (0 gives items 1 to 30). Gson then turns it into the
     * JsonObject that APIService.News takes.
     */
    private JsonObject Articles() {
        ListAllArticlesRequest request = new ListAllArticlesRequest();
        request.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        request.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        request.setCategoryID(SharedPrefsData.getString(getApplicationContext(), Constants.CategoryID, Constants.PREF_NAME));
        request.setLimit(30);
        request.setSkip(skipValue);
        return new Gson().toJsonTree(request).getAsJsonObject();
    }

}
