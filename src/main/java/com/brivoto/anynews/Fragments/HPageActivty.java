/*
 * Shows news articles one per page in a vertical pager, with a horizontal row of categories above
 * it; both lists come from the app's API through Retrofit calls. Loading starts with the category
 * request, whose answer stores the first category ID in shared preferences and only then asks for
 * the first page of articles, because the article request reads the category from there. Paging is
 * driven by onPageScrolled: reaching the last loaded article asks for the next 20, and the loading
 * flag stops further scroll requests until the pending one answers. Tapping a category replaces
 * the article list, resets the offset and loads again. A session-expired answer sends the user to
 * the splash screen.
 */
package com.brivoto.anynews.Fragments;

import android.animation.ArgbEvaluator;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Adapters.Adapter;
import com.brivoto.anynews.Pojo.CategoriesResponse;
import com.brivoto.anynews.Pojo.ListAllArticlesRequest;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.brivoto.anynews.Utils.VerticalViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HPageActivty extends Fragment {

    VerticalViewPager viewPager;
    List<ListAllArticlesResponse.Datum>models;
    Adapter adapter;
    Integer[] colors = null;
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    RecyclerView recycler_news;
    LinearLayoutManager mLayoutManager;
    String newDateStr;
    Allsharedpreference prefShare;
    /**
     * skipValue is the offset sent with article requests and moves in steps of 20, matching the
     * page size in Articles. It starts at 0, the first page, and choosing a category resets it to
     * 0. categorySkipValue is the offset for the category request and stays 0 in this class.
     */
    int skipValue=0,categorySkipValue=0;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True while no scroll-triggered page request is pending; onPageScrolled sets it false before
     * asking, and each answer that reaches the callbacks, whether success, HTTP error or failure,
     * sets it back to true.
     */
    private boolean loading = true;
    TextView txtNoData;
    ProgressBar progressbar;
    RecyclerView recycler_categories;
    CommonMethods commonMethods;
    /**
     * The pager adapter shares this list. Pages are appended to it, so the adapter has to be
     * notified after each change. Another category starts a new list.
     */
    List<ListAllArticlesResponse.Datum>datumArrayList=new ArrayList<>();
    CategoryAdapter categoryAdapter;
    ProgressDialog pDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mainc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonMethods=new CommonMethods(getActivity());
        prefShare=new Allsharedpreference(getActivity());
            pDialog = new ProgressDialog(getContext());
            pDialog.setTitle("Loading News");
            pDialog.setCancelable(false);

        recycler_categories=view.findViewById(R.id.recycler_categories);
        progressbar=view.findViewById(R.id.progressbar);
        viewPager =view.findViewById(R.id.viewPager);
        txtNoData=view.findViewById(R.id.txtNoData);
        // Articles are not requested here: the category callback stores the first category ID and
        // then calls ShowNewsInIt, so the first article request runs after a category has been
        // stored.
        ShowCategoriesdefault();
        //Scrol of viewpager

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.v("...","113 "+String.valueOf(position)+"  n/ "+datumArrayList.size());

                // Runs when the pager is on the last loaded article and no page request is in
                // flight; the answer to the request lets the next one go. The offset moves forward
                // one page before the request, so after the page at offset 0 the next request uses
                // 20, then 40.
                if(position==datumArrayList.size()-1 && loading) {

                    Log.v("...","114  "+String.valueOf(position)+"  n/ "+datumArrayList.size());

                    // Cleared before the request goes out because onPageScrolled fires many times
                    // during one drag; without it a single swipe on the last article would send
                    // several requests and move the offset by 20 for each.
                    loading = false;
                    Log.v("...", "Last Item Wow !");

                    progressbar.setVisibility(View.VISIBLE);

                    skipValue += 20;
                    Log.e("SkipValue---->", String.valueOf(skipValue));
                    ShowNews(skipValue);
                    //Do pagination.. i.e. fetch new data
                }
            }

            @Override
            public void onPageSelected(int position) {



            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    /**
     * Builds a new pager adapter over whatever list datumArrayList holds at this moment and
     * attaches it, then asks for the page at the current offset; a category tap calls it after
     * swapping in a new list so the pager shows that list.
     */
    private void ShowNewsInIt(){
        adapter = new Adapter(datumArrayList, getContext(),getActivity());
        viewPager.setAdapter(adapter);
        ShowNews(skipValue);
    }

    /**
     * Sends one article page request asynchronously; the callbacks append a non-empty page to the
     * list, show the no-data text when nothing has loaded at all, and send the user to the splash
     * screen on an expired session.
     */
    private  void ShowNews(int skip){

        // The body is built from the field skipValue rather than from skip; both call sites pass
        // the field, so the two are equal for every call in this class.
        JsonObject jsonObject=Articles(skipValue);
        // A category tap while the request is pending puts a new list in datumArrayList's place.
        final List<ListAllArticlesResponse.Datum> list=datumArrayList;
        Call<ListAllArticlesResponse> call = RestApiClient.getClient().create(APIService.class).News(jsonObject);

        try {
            call.enqueue(new Callback<ListAllArticlesResponse>() {
                @Override
                public void onResponse(Call<ListAllArticlesResponse> call, Response<ListAllArticlesResponse> response) {
                    // The user may have left the news tab while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    // Reset before any success check, so an HTTP error or a failed session answer
                    // also allows the next scroll request.
                    loading = true;
                    if (response.isSuccessful()) {
                        ListAllArticlesResponse listAllArticlesResponse = response.body();
                        if (listAllArticlesResponse.getSuccess()) {
                            pDialog.dismiss();
                            if(listAllArticlesResponse.getExtras().getData().size()>0){

                                // Appends to the list captured when the request started and then
                                // notifies the adapter, so new pages appear after the ones already
                                // loaded.
                                list.addAll(response.body().getExtras().getData());
                                txtNoData.setVisibility(View.GONE);
                                progressbar.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();

                            }else{
                                progressbar.setVisibility(View.GONE);
                                if(datumArrayList.size()>0){
                                    txtNoData.setVisibility(View.GONE);
                                }else {
                                    txtNoData.setVisibility(View.VISIBLE);
                                }

                            }

                        } else {
                            pDialog.dismiss();
                            String msg = listAllArticlesResponse.getExtras().getMsg();

                            // Only this exact message leads anywhere; any other failure message is
                            // dropped with no toast. The flags start the splash screen in a fresh
                            // task, so back does not return here.
                            if (msg.equals("SESSION EXPIRED")) {
                                Intent intent = new Intent(getActivity(), SplashActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    } else {
                        // An HTTP error only hides the spinner; since the offset already moved
                        // forward, the next swipe on the last article asks 20 further on, for
                        // example 60 after a failed request at 40.
                        progressbar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ListAllArticlesResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    // A network or parsing failure also releases loading and shows the exception
                    // message; the offset that was already advanced is kept.
                    loading = true;
                    pDialog.dismiss();
                    Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_LONG).show();
                    progressbar.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the request from the stored API key, user ID, session ID and current category, with a
     * page size of 20 and the given offset, and turns it into a Gson JSON tree for the service
     * call; the parameter hides the field of the same name.
     */
    private JsonObject Articles(int skipValue) {
        ListAllArticlesRequest request =new ListAllArticlesRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY,Constants.PREF_NAME));
        request.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID,Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID,Constants.PREF_NAME));
        request.setCategoryID(SharedPrefsData.getString(getActivity(), Constants.CategoryID,Constants.PREF_NAME));
        // Keep this equal to the step in onPageScrolled: with limit 20 and step 20 the offsets 0,
        // 20, 40 each cover a new block, while unequal values would overlap pages or skip
        // articles.
        request.setLimit(20);
        request.setSkip(skipValue);
        return new Gson().toJsonTree(request).getAsJsonObject();
    }



    /**
     * Requests the categories once; a successful answer sets up the horizontal tab row, marks its
     * first entry as the stored category and starts the article loading, so nothing else on this
     * screen loads before it answers.
     */
    private void ShowCategoriesdefault(){

        JsonObject jsonObject=Cats();
        Call<CategoriesResponse> call = RestApiClient.getClient().create(APIService.class).categories(jsonObject);

        try {
            call.enqueue(new Callback<CategoriesResponse>() {
                @Override
                public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                    // The user may have left the news tab while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    // A non-2xx answer is ignored here: no tabs, no toast and no article request.
                    if (response.isSuccessful()) {

                        CategoriesResponse categoriesResponse=response.body();
                        if(categoriesResponse.getSuccess()){
                            categoryAdapter = new CategoryAdapter(getActivity(),categoriesResponse);
                            recycler_categories.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            recycler_categories.setAdapter(categoryAdapter);
                            // Storing the first category's ID matches lastSelectedPosition
                            // starting at 0 in the adapter, and it must precede ShowNewsInIt
                            // because Articles reads CategoryID from preferences.
                            SharedPrefsData.putString(getActivity(), Constants.CategoryID, categoriesResponse.getExtras().getData().get(0).getCategoryID(),Constants.PREF_NAME);


                            ShowNewsInIt();

                        }
                        else
                        {
                            String msg=categoriesResponse.getExtras().getMsg();

                            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();

                            // Unlike the article path, this one also clears the stored session ID
                            // and both login flags before opening the splash screen in a fresh
                            // task.
                            if(msg.equals("SESSION EXPIRED")){
                                SharedPrefsData.putString(getActivity(), Constants.SessionID, "",Constants.PREF_NAME);
                                prefShare.setShared_Booleen("IS_ALREADY_LOGIN",false);
                                prefShare.setShared_Booleen("IS_USER_ALREADY_LOGIN",false);
                                Intent intent=new Intent(getActivity(),SplashActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoriesResponse> call, Throwable t) {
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
     * Builds the category request from the same stored credentials but with no category, a limit
     * of 30 and categorySkipValue, so a single call asks for at most 30 categories.
     */
    private JsonObject Cats() {
        ListAllArticlesRequest request =new ListAllArticlesRequest();
        request.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY,Constants.PREF_NAME));
        request.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID,Constants.PREF_NAME));
        request.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID,Constants.PREF_NAME));
        request.setLimit(30);
        request.setSkip(categorySkipValue);
        return new Gson().toJsonTree(request).getAsJsonObject();
    }


    /**
     * Horizontal category tabs read straight from the response; a tap makes that tab the selected
     * one and reloads the articles for its category.
     */
    private class CategoryAdapter extends RecyclerView.Adapter  {
        Context context;
        CategoriesResponse categoriesResponse;
        /**
         * Index of the highlighted tab; it starts at 0 to match the first category stored when the
         * list was built.
         */
        int lastSelectedPosition = 0;

        public CategoryAdapter(Context context, CategoriesResponse categoriesResponse) {
            this.context = context;
            this.categoriesResponse = categoriesResponse;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_category, null);
            return new TextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            TextViewHolder viewHolder = (TextViewHolder) holder;

            viewHolder.txt_category.setText(categoriesResponse.getExtras().getData().get(position).getCategoryName());

            viewHolder.layout_cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebinding every row is what moves the highlight: the old tab is drawn gray
                    // again and the tapped one black.
                    lastSelectedPosition = position;
                    notifyDataSetChanged();

                    // Order matters here: start a new list of articles and reset the offset to 0,
                    // then store the chosen category, then reload, because the request reads both
                    // the offset and the stored category.
                    datumArrayList=new ArrayList<>();
                    skipValue=0;
                    SharedPrefsData.putString(getActivity(), Constants.CategoryID,categoriesResponse.getExtras().getData().get(position).getCategoryID(),Constants.PREF_NAME);
                    ShowNewsInIt();
                }
            });


            // Both branches set colour and visibility because holders are recycled; a holder that
            // last showed the selected tab must be reset when it shows another one.
            if (lastSelectedPosition == position){

                viewHolder.txt_category.setTextColor(Color.BLACK);
                viewHolder.view_red.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.txt_category.setTextColor(Color.GRAY);
                viewHolder.view_red.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return categoriesResponse.getExtras().getData().size();
        }

        /**
         * Only txt_category, view_red and layout_cat are looked up from the item layout, and the
         * bind code touches only these three.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {

            TextView multipliedPrice;
            TextView txt_brief_news;
            TextView txt_category;
            ImageView img_article;
            TextView txt_headliner;
            RelativeLayout relative_layout;
            LinearLayout layout_cat;
            View view_red;

            public TextViewHolder(View itemView) {
                super(itemView);


                txt_category=itemView.findViewById(R.id.txt_category);
                view_red=itemView.findViewById(R.id.view_red);
                layout_cat=itemView.findViewById(R.id.layout_cat);

            }
        }

    }
}
