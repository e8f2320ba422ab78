/*
 * Fetches help entries from the server and shows them in an expandable list. Each entry's title
 * becomes a group header whose child list holds one FAQpojo with that title and description. The
 * adapter is created in onCreate over this activity's own header list and child map. getHelp fills
 * those collections in the asynchronous callback and then calls notifyDataSetChanged, which relies
 * on the adapter reading these same collection objects.
 */
package com.brivoto.anynews.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivoto.anynews.Adapters.ExpandableListAdapter;
import com.brivoto.anynews.Pojo.FAQpojo;
import com.brivoto.anynews.Pojo.HelpRequest;
import com.brivoto.anynews.Pojo.HelpResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends AppCompatActivity {

    /**
     * Keyed by header title. Two entries with the same title share one key, so the later child
     * list replaces the earlier one while listDataHeader holds the title twice.
     */
    HashMap<String, List<FAQpojo>> listDataChild = new HashMap<>();
    List<String> listDataHeader = new ArrayList<String>();
    ExpandableListAdapter listAdapter;
    ExpandableListView expandableListView;
    ImageView Back;
    TextView Title;
    private CommonMethods mCommonMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        mCommonMethods = new CommonMethods(this);

        Back = findViewById(R.id.img_back);
        Title = findViewById(R.id.title);
        expandableListView = findViewById(R.id.expandableListView);
        // Receives the still-empty collections; getHelp fills them once the reply arrives.
        listAdapter = new ExpandableListAdapter(getApplicationContext(), listDataChild, listDataHeader);
        expandableListView.setAdapter(listAdapter);

        Title.setText("Help");
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        getHelp();
    }

    /**
     * Posts the request from Helper. Any exception while reading the reply body is caught inside
     * the callback and shown as a toast.
     */
    private void getHelp() {
        JsonObject mobJson = Helper();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<HelpResponse> call = apiService.Help(mobJson);
        try {
            call.enqueue(new Callback<HelpResponse>() {
                @Override
                public void onResponse(Call<HelpResponse> call, final Response<HelpResponse> response) {
                    try {
                        if (response.isSuccessful()) {

                            List<HelpResponse.Datum> datum = response.body().getExtras().getData();

                            // listDataHeader.get(i) equals this title only because the header list
                            // starts empty, so that header index i lines up with datum index i.
                            for (int i = 0; i < datum.size(); i++) {

                                List<FAQpojo> children = new ArrayList<>();

                                FAQpojo faq = new FAQpojo();

                                String title = datum.get(i).getTitle();
                                String description = datum.get(i).getDescription();


                                listDataHeader.add(title);

                                faq.setTitle(title);

                                faq.setDescription(description);

                                children.add(faq);

                                listDataChild.put(listDataHeader.get(i), children);

                            }
                            listAdapter.notifyDataSetChanged();

                        } else {
                            mCommonMethods.showToast("Please enter the fields");
                        }
                    } catch (Exception e) {

                        Toast.makeText(HelpActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<HelpResponse> call, Throwable t) {
                    Toast.makeText(HelpActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (final Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private JsonObject Helper() {
        HelpRequest requestObject = new HelpRequest();
        requestObject.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        requestObject.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        requestObject.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        // Asks for the first page only: skip 0 with limit 20 requests at most 20 entries.
        requestObject.setSkip(0);
        requestObject.setLimit(20);


        return new Gson().toJsonTree(requestObject).getAsJsonObject();
    }
}
