/*
 * Screen for writing and submitting a news article, with either an uploaded photo or a YouTube
 * link. On creation it fills its labels from a translation JSON kept in shared preferences and
 * fetches the language list. Choosing a language fetches that language's categories and enables
 * the category spinner. The photo path runs permission checks, a square crop, and then a multipart
 * upload whose returned image ID is kept in ImageId. The upload button validates the fields for
 * the chosen mode, and PostNews() then sends an article that post() builds from the spinner
 * positions, the text fields, and either ImageId or the link.
 */
package com.brivoto.anynews.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Application.VolleyMultipartRequest;
import com.brivoto.anynews.Pojo.AddArticleRequest;
import com.brivoto.anynews.Pojo.AddArticleResponse;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.Pojo.LanguagesCategoriesRequest;
import com.brivoto.anynews.Pojo.LanguagesCategoriesResponse;
import com.brivoto.anynews.Pojo.LanguagesListRequest;
import com.brivoto.anynews.Pojo.LanguagesListResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.APIMessages;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.AppHelper;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Handles clicks and item selection. Only the language spinner registers this fragment as its
 * selection listener, so onItemSelected always concerns languages. State that the network
 * callbacks share lives in fields: the two loaded lists, the selected language ID and the uploaded
 * ImageId.
 */
public class PostNewsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{
    EditText edt_news_description,edt_news_headlines;
    TextView txt_select_language;
    Button btn_upload;
    RelativeLayout relative_upload_photos;
    LanguageSelectionResponse languageSelectionResponse;
    Spinner spinnerLanguages,spinnernews_catgory;
    private Bitmap bitmap;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Null until LoadLanguages succeeds. Its order matches the language spinner's items, so a
     * spinner position indexes it directly.
     */
    List<LanguagesListResponse.Datum> languageList;
    /**
     * Null until the first LoadCategories succeeds, and replaced on every language change. post()
     * indexes it by the category spinner's position.
     */
    List<LanguagesCategoriesResponse.Datum> categoryList;
    /**
     * ID of the language last picked in the language spinner. Cats() sends it, so it must be set
     * before LoadCategories runs.
     */
    public String selectedLanguageID;
    CommonMethods mCommonmethods;
    /**
     * Set to true once an image upload reports success.
     */
    boolean User_Image_Available;
    private int PICK_IMAGE_REQUEST = 1;
    // Camera activity request codes
    private static final int PICK_IMAGE_REQUEST_CAMARA = 701;

    /**
     * Empty until uploadImage() gets a success response, then holds the server's ImageID. The
     * image-mode check on the upload button requires it to be non-empty.
     */
    private String ImageId="";

    private Uri filePath;
    Allsharedpreference allsharedpreference;
    CheckBox checked_terms_conditions;
    RadioButton radio_image,radio_video;
    TextView txt_news_headlines,txt_news_description,txt_news_categories;
    /**
     * Request code sent with the combined storage and camera permission request and matched again
     * in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    EditText edt_link;
    RelativeLayout relative_uploaded;
    ImageView img_upload,img_upload_news_pics,img_back;
    TextView edt_upload_news_photos;
    TextView title;
    CommonMethods mCommonMethods;
    //ProgressDialog
    private ProgressDialog pDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_post_news, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Not cancelable, so the user cannot dismiss it while an upload runs. Only the upload's
        // response and error listeners dismiss it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        allsharedpreference=new Allsharedpreference(getActivity());

        mCommonMethods=new CommonMethods(getActivity());

        txt_news_description=view.findViewById(R.id.txt_news_description);
        checked_terms_conditions=view.findViewById(R.id.checked_terms_conditions);

        img_back=view.findViewById(R.id.img_back);
        title=view.findViewById(R.id.title);
        spinnernews_catgory=view.findViewById(R.id.spinnernews_catgory);
        spinnerLanguages=view.findViewById(R.id.spinnerLanguages);

        relative_uploaded=view.findViewById(R.id.relative_uploaded);
        img_upload=view.findViewById(R.id.img_upload);
        edt_upload_news_photos=view.findViewById(R.id.edt_upload_news_photos);
        img_upload_news_pics=view.findViewById(R.id.img_upload_news_pics);



        edt_news_description=view.findViewById(R.id.edt_news_description);
        edt_news_headlines=view.findViewById(R.id.edt_news_headlines);
        spinnerLanguages.setOnItemSelectedListener(this);

        btn_upload=view.findViewById(R.id.btn_upload);
        relative_upload_photos=view.findViewById(R.id.relative_upload_photos);
        txt_select_language=view.findViewById(R.id.txt_select_language);
        txt_news_headlines=view.findViewById(R.id.txt_news_headlines);
        txt_news_categories=view.findViewById(R.id.txt_news_categories);
        edt_link=view.findViewById(R.id.edt_link);

        radio_image=view.findViewById(R.id.radio_image);
        radio_video=view.findViewById(R.id.radio_video);


        // Categories depend on the chosen language, so the category spinner stays disabled until
        // onItemSelected has started a category load.
        spinnernews_catgory.setEnabled(false);
        img_back.setVisibility(View.GONE);
        // Image mode shows the photo area and hides the link field; the video radio below does the
        // reverse. Validation and post() read the radio state, not this visibility.
        radio_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_upload_photos.setVisibility(View.VISIBLE);
                edt_link.setVisibility(View.GONE);
            }
        });
        radio_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relative_upload_photos.setVisibility(View.GONE);
                edt_link.setVisibility(View.VISIBLE);
            }
        });

        // Views() only starts the language request, which completes later, so setStaticData() runs
        // before any network response; the labels do not depend on it.
        Views();
        setStaticData();


    }
    /**
     * Reads the translation bundle saved as JSON under the key Translator and copies its strings
     * onto the screen's labels. The key must hold a LanguageSelectionResponse JSON with extras and
     * data present, because every getter is chained without a null check.
     */
    private void setStaticData() {

        languageSelectionResponse=new Gson().fromJson(allsharedpreference.getShared_String("Translator"),LanguageSelectionResponse.class);

        btn_upload.setText(languageSelectionResponse.getExtras().getData().getUpload());
        title.setText(languageSelectionResponse.getExtras().getData().getPostNews());
        txt_select_language.setText(languageSelectionResponse.getExtras().getData().getPostNews());
        edt_upload_news_photos.setText(languageSelectionResponse.getExtras().getData().getUploadNewsPhoto());
        txt_news_description.setText(languageSelectionResponse.getExtras().getData().getNewsDescription());
        checked_terms_conditions.setText(languageSelectionResponse.getExtras().getData().getIAgreeToTermsAndConditions());
        txt_news_headlines.setText(languageSelectionResponse.getExtras().getData().getNewsHeadlines());
        txt_news_categories.setText(languageSelectionResponse.getExtras().getData().getNewsCategory());

    }


    /**
     * Starts the language load and wires the photo area and the upload button. The button runs one
     * of two validation chains, chosen by radio_image. Image mode needs a description, a headline,
     * an uploaded ImageId and the accepted terms. Any other state is treated as video mode and
     * needs a description, a headline, a link, the accepted terms and a link that passes
     * isYoutubeUrl.
     */
    private void Views() {
        LoadLanguages();
        // Tapping the uploaded-photo area goes through the permission check, which opens the
        // cropper only once both permissions are held.
        relative_uploaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and the first one that fails shows the generic
                // message. A missing headline is therefore reported the same way as an unticked
                // terms box.
                if(radio_image.isChecked()){
                    if(edt_news_description.getText().toString().length() != 0){
                        if(edt_news_headlines.getText().toString().length() != 0){
                            if(ImageId!=""){
                                if(checked_terms_conditions.isChecked()){
                                    PostNews();
                                }
                                else {
                                    Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    if(edt_news_description.getText().toString().length() != 0){
                        if(edt_news_headlines.getText().toString().length() != 0){
                            if(edt_link.getText().toString().length() != 0){
                                if(checked_terms_conditions.isChecked()){
                                    // The YouTube pattern is tested last, so an invalid link with
                                    // the terms unticked still gets the generic message rather
                                    // than the invalid-URL one.
                                    if(isYoutubeUrl(edt_link.getText().toString())){

                                        PostNews();
                                    }
                                    else {
                                        Toast.makeText(getActivity(),"Invalid youtube url",Toast.LENGTH_SHORT).show();
                                    }


                                }
                                else {
                                    Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                    }
                }





            }
        });
    }



    /**
     * Runs the same validation chains as the upload button's listener in Views(), for a view whose
     * ID is btn_upload, and ignores any other view.
     */
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_upload){
            if(radio_image.isChecked()){
                if(edt_news_description.getText().toString().length() != 0){
                    if(edt_news_headlines.getText().toString().length() != 0){
                        if(ImageId!=""){
                            if(checked_terms_conditions.isChecked()){
                                PostNews();
                            }
                            else {
                                Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                if(edt_news_description.getText().toString().length() != 0){
                    if(edt_news_headlines.getText().toString().length() != 0){
                        if(edt_link.getText().toString().length() != 0){
                            if(checked_terms_conditions.isChecked()){
                                if(isYoutubeUrl(edt_link.getText().toString())){

                                    PostNews();
                                }
                                else {
                                    Toast.makeText(getActivity(),"Invalid youtube url",Toast.LENGTH_SHORT).show();
                                }

                            }
                            else {
                                Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
                }
            }

        }


    }

    /**
     * Sends the article built by post() through the Retrofit API service and reports the outcome
     * in toasts. On success the screen goes back and both text fields are cleared. A rejected
     * request maps the server's msg code to text through APIMessages.ErrorMessages.
     */
    private void PostNews(){
        // post() reads the chosen language and category, so both must have loaded.
        if (spinnerLanguages.getSelectedItemPosition() < 0 || spinnernews_catgory.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(),"Please fill All the fields",Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject post=post();
        // The APIService proxy is created for this call from the client that RestApiClient
        // returns.
        Call<AddArticleResponse> call= RestApiClient.getClient().create(APIService.class).addArticle(post);
        try {
            // enqueue returns at once. The callbacks run later on Retrofit's callback executor,
            // which on Android is the main thread, so they can update views.
            call.enqueue(new Callback<AddArticleResponse>() {
                @Override
                public void onResponse(Call<AddArticleResponse> call, retrofit2.Response<AddArticleResponse> response) {
                    // The user may have left the screen while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    // An unsuccessful HTTP status falls through with no message shown.
                    if (response.isSuccessful()){
                        AddArticleResponse addArticleResponse=response.body();
                        if (addArticleResponse.getSuccess()){
                            Toast.makeText(getActivity(),"Posted Succesfully",Toast.LENGTH_SHORT).show();
                            // Leaves the screen after a successful post; the two text fields are
                            // then emptied as well.
                            getActivity().onBackPressed();
                            edt_news_description.setText("");
                            edt_news_headlines.setText("");

                        }
                        else {
                            // msg is used as an index into APIMessages.ErrorMessages, so a msg of
                            // 3 shows the fourth entry.
                            int msg = addArticleResponse.getExtras().getMsg();
                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();

                        }

                    }

                }

                @Override
                public void onFailure(Call<AddArticleResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Transport failures, such as a missing network or a body that cannot be
                    // converted, show the throwable's message for the longer toast duration.
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_LONG).show();

                }
            });
        }catch (Exception e) {
            // Catches only exceptions thrown while enqueueing. Errors during the request arrive in
            // onFailure instead.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Fetches the language list with the body from lang() and fills the language spinner with the
     * language names in the server's order. Spinner position i therefore stands for languageList
     * entry i.
     */
    private void LoadLanguages(){
        JsonObject jsonObject=lang();
        Call<LanguagesListResponse> call= RestApiClient.getClient().create(APIService.class).languageslist(jsonObject);
        try {
            call.enqueue(new Callback<LanguagesListResponse>() {
                @Override
                public void onResponse(Call<LanguagesListResponse> call, retrofit2.Response<LanguagesListResponse> response) {
                    // Callbacks can arrive after the fragment has detached, when getActivity() is
                    // null and neither toasts nor adapters could be built.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()){
                        LanguagesListResponse languagesListResponse=response.body();
                        if (languagesListResponse.getSuccess()){
                            // languageList is stored before the adapter is attached, because
                            // attaching it makes the spinner report its first item to
                            // onItemSelected, which reads languageList by position.
                            languageList=response.body().getExtras().getData();
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < languageList.size(); i++) {
                                list.add(languageList.get(i).getLanguageName());
                            }
                            // spinnerAdapter is also reassigned by LoadCategories. Each spinner
                            // keeps the adapter it was given, so reassigning the field later does
                            // not change this spinner.
                            spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
                            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerLanguages.setAdapter(spinnerAdapter);

                        }
                        else {
                            int msg = languagesListResponse.getExtras().getMsg();
                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();

                        }

                    }

                }

                @Override
                public void onFailure(Call<LanguagesListResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Fetches the categories of selectedLanguageID and refills the category spinner, replacing any
     * earlier list and adapter. It runs once for each language selection.
     */
    private void LoadCategories(){
        JsonObject jsonObject=Cats();
        Call<LanguagesCategoriesResponse> call= RestApiClient.getClient().create(APIService.class).languagesCategories(jsonObject);
        try {
            call.enqueue(new Callback<LanguagesCategoriesResponse>() {
                @Override
                public void onResponse(Call<LanguagesCategoriesResponse> call, retrofit2.Response<LanguagesCategoriesResponse> response) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful()){
                        LanguagesCategoriesResponse languagesCategoriesResponse=response.body();
                        if (languagesCategoriesResponse.getSuccess()){
                            // categoryList is kept in the same order as the category spinner's
                            // items so that post() can find the chosen category's ID by position.
                            categoryList=response.body().getExtras().getData();
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < categoryList.size(); i++) {
                                list.add(categoryList.get(i).getCategoryName());
                            }
                            spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
                            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnernews_catgory.setAdapter(spinnerAdapter);

                        }
                        else {
                            // As in the other loaders, msg is an index into
                            // APIMessages.ErrorMessages.
                            int msg = languagesCategoriesResponse.getExtras().getMsg();
                            Toast.makeText(getActivity(), APIMessages.ErrorMessages[msg], Toast.LENGTH_SHORT).show();

                        }

                    }

                }

                @Override
                public void onFailure(Call<LanguagesCategoriesResponse> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Builds the category request body. It holds the API key, user ID and session ID read from
     * shared preferences under Constants.PREF_NAME, plus the selected language. Limit 30 and Skip
     * 0 ask for the first page of up to 30 categories.
     */
    private JsonObject Cats() {
        LanguagesCategoriesRequest languagesCategoriesRequest = new LanguagesCategoriesRequest();
        languagesCategoriesRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        languagesCategoriesRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        languagesCategoriesRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        languagesCategoriesRequest.setLanguageID(selectedLanguageID);
        languagesCategoriesRequest.setLimit(30);
        languagesCategoriesRequest.setSkip(0);


        // Gson turns the request object into the JsonObject that the Retrofit method takes as its
        // body. The names sent are the field names Gson derives from the request class.
        return new Gson().toJsonTree(languagesCategoriesRequest).getAsJsonObject();
    }

    /**
     * Uses the same three credentials as Cats() but no language, with Limit 30 and Skip 0.
     */
    private JsonObject lang() {
        LanguagesListRequest languagesListRequest = new LanguagesListRequest();
        languagesListRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        languagesListRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        languagesListRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        languagesListRequest.setLimit(30);
        languagesListRequest.setSkip(0);

        return new Gson().toJsonTree(languagesListRequest).getAsJsonObject();
    }
    /**
     * Assembles the article body from the form. The timestamp uses the device's default time zone
     * and the pattern yyyy-MM-dd HH:mm:ss. Image mode sends ArticleType 1 with ImageId and an
     * empty link. Video mode sends ArticleType 2 with the link text and an empty image ID. If
     * neither radio is checked, no media field is set.
     */
    private JsonObject post() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        AddArticleRequest addArticleRequest = new AddArticleRequest();
        addArticleRequest.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        addArticleRequest.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        addArticleRequest.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        addArticleRequest.setTitle(edt_news_headlines.getText().toString());
        addArticleRequest.setDescription(edt_news_description.getText().toString());
        // Spinner positions map straight onto languageList and categoryList because both adapters
        // were filled by walking those lists in order. Both lists must be loaded before posting,
        // and a category can only exist once a language has been picked.
        addArticleRequest.setLanguageID(languageList.get(spinnerLanguages.getSelectedItemPosition()).getLanguageID().toString());
        addArticleRequest.setCategoryID(categoryList.get(spinnernews_catgory.getSelectedItemPosition()).getCategoryID().toString());
        addArticleRequest.setTime(time);
        if (radio_image.isChecked()){
            addArticleRequest.setArticleNewsImageAvailable(true);
            addArticleRequest.setArticleNewsVideoAvailable(false);
            addArticleRequest.setImageID(ImageId);
            addArticleRequest.setArticleType(1);
            addArticleRequest.setArticleNewsYouTubeLink("");


        }else if (radio_video.isChecked()){
            addArticleRequest.setArticleNewsImageAvailable(false);
            addArticleRequest.setArticleNewsVideoAvailable(true);
            addArticleRequest.setImageID("");
            addArticleRequest.setArticleType(2);
            addArticleRequest.setArticleNewsYouTubeLink(edt_link.getText().toString());


        }
        return new Gson().toJsonTree(addArticleRequest).getAsJsonObject();
    }

    /**
     * On Android 6.0 (M) and later, opens the cropper only when both READ_EXTERNAL_STORAGE and
     * CAMERA are granted. If either is missing, it requests both together under
     * STORAGE_PERMISSION_CODE and waits for onRequestPermissionsResult. Earlier versions grant
     * permissions at install, so the cropper opens directly.
     */
    private void requestStoragePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                    showFileChooser();
                }
                else{
                    // Fragment.requestPermissions routes the answer back to this fragment's
                    // onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA},STORAGE_PERMISSION_CODE);
                }


            } else{
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA},STORAGE_PERMISSION_CODE);
            }
        }
        else {
            showFileChooser();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues only when the answer is for STORAGE_PERMISSION_CODE and both requested
        // permissions came back granted. A denial of either, or an interrupted dialog that returns
        // an empty grantResults array, shows the denial toast.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Storage is checked once more before the cropper opens.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                } else {
                    // This call asks through the hosting activity, so its answer goes to the
                    // activity's permission callback, not to this method.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, STORAGE_PERMISSION_CODE);
                }
            }

        } else {
            Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Launches the image cropper with guidelines shown and a fixed 1:1 aspect ratio. Passing this
     * fragment to start sends the result back to this fragment's onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void showFileChooser() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                .start(getContext(),this);


    }

    /**
     * Handles the cropper's result. On success it decodes the cropped image from its URI, shows it
     * and starts the upload. On a cropper error it toasts the error message. A cancelled crop, or
     * any other request code, leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getApplicationContext().getContentResolver(), resultUri);
                    // The bitmap must be in img_upload_news_pics before uploadImage() runs,
                    // because the multipart body is built from that view's drawable, not from the
                    // URI.
                    img_upload_news_pics.setImageBitmap(bitmap);
                    uploadImage();
                } catch (IOException e) {
                    // A decode failure shows the message and uploads nothing, so ImageId keeps its
                    // previous value.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } }


    /**
     * Posts the cropped image to APIService.URL_Upload_Image as a Volley multipart request while
     * the progress dialog is shown, then records the returned image ID. The retry policy gives the
     * first attempt 100000 ms and allows one retry. With backoff multiplier 1.0, Volley adds the
     * current timeout to itself, so the retry may wait 200000 ms.
     */
    private void uploadImage() {
        pDialog.setTitle("Uploading....");
        pDialog.show();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,APIService.URL_Upload_Image,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Log.v("picresponse",response.toString());
                        pDialog.dismiss();
                        // The body is decoded with the platform default charset and parsed as
                        // JSON. A body that is not JSON, or lacks success or extras, lands in the
                        // JSONException handler with the dialog already closed.
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (jsonObject.getBoolean("success")){
                                JSONObject extras = jsonObject.getJSONObject("extras");
                                Toast.makeText(getActivity(), "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                                // Storing the ImageID here is what lets the image-mode check on
                                // the upload button pass.
                                ImageId=extras.getString("ImageID");
                                edt_upload_news_photos.setText("Image Uploaded");
                                relative_upload_photos.setVisibility(View.VISIBLE);
                                User_Image_Available=true;


                            }else {
                                JSONObject extras=jsonObject.getJSONObject("extras");
                                int msg=extras.getInt("msg");
                                // Message codes 5 and 6 are treated as an expired session. The
                                // user is sent to LoginActivity in a new task with the old task
                                // cleared, and this activity is finished.
                                if (msg==6 || msg ==5){
                                    Toast.makeText(getActivity(), "Session Expired", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                }else {
                                    Toast.makeText(getActivity(), "Somethings Wrong", Toast.LENGTH_SHORT).show();
                                    // Any other code shows a toast plus an alert whose text is the
                                    // APIMessages.ErrorMessages entry at index msg.
                                    mCommonMethods.showalert(APIMessages.ErrorMessages[msg]);

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                pDialog.dismiss();
                String errorMessage = "Unknown error";

                // With no HTTP response at all, only timeouts and connection failures get a
                // specific text; anything else keeps Unknown error.
                if (networkResponse == null) {

                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMessage = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMessage = "Failed to connect server";
                    }

                } else {

                    // The error body must be JSON with both status and message. If parsing fails,
                    // the status-code texts below are skipped and Unknown error is shown even for
                    // a listed code.
                    String result = new String(networkResponse.data);
                    try {
                        JSONObject response = new JSONObject(result);
                        String status = response.getString("status");
                        String message = response.getString("message");
                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        // Only four codes get their own text. A 401 whose message is Token invalid
                        // yields Token invalid Please login again, while a 403 keeps Unknown
                        // error.
                        if (networkResponse.statusCode == 404) {
                            errorMessage = "Resource not found";
                        } else if (networkResponse.statusCode == 401) {
                            errorMessage = message + " Please login again";
                        } else if (networkResponse.statusCode == 400) {
                            errorMessage = message + " Check your inputs";
                        } else if (networkResponse.statusCode == 500) {
                            errorMessage = message + " Something is getting wrong";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mCommonMethods.showerror(errorMessage);

                error.printStackTrace();
            }
        }, new VolleyMultipartRequest.MultipartProgressListener() {
            @Override
            public void transferred(long transfered, final int progress) {
                // getActivity() is called on every progress report, so the activity must still be
                // attached while the bytes are being sent.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        })
        {
            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                // The part is named image, with a random UUID file name ending in .jpeg and the
                // MIME type image/jpeg. Its bytes come from AppHelper.getFileDataFromDrawable
                // applied to the drawable shown in img_upload_news_pics.
                Map<String, DataPart> params = new HashMap<>();
                params.put("image", new VolleyMultipartRequest.DataPart(UUID.randomUUID().toString() + ".jpeg", AppHelper.getFileDataFromDrawable(getContext(), img_upload_news_pics.getDrawable()), "image/jpeg"));
                return params;
            }
        };

        //adding the request to volley
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                100000,
                1,
                1.0f));
        // Each upload builds its own Volley request queue, stopped once the upload is done.
        final RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // The listener is registered before the request is added, so it is in place when the
        // request completes. Stopping the queue then ends that queue's dispatcher threads.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                requestQueue.stop();
            }
        });
        // add() returns at once. Volley delivers the listeners above on the main thread once the
        // request ends.
        requestQueue.add(volleyMultipartRequest);
    }



    /**
     * Records the chosen language's ID, starts loading its categories and enables the category
     * spinner. It fires both when the language adapter is first attached and on every later pick.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinnerLanguages.setSelection(position);
        // selectedLanguageID has to be set before LoadCategories(), because Cats() reads it as the
        // LanguageID of the category request.
        selectedLanguageID = languageList.get(position).getLanguageID();
        LoadCategories();
        // The spinner is enabled before the category list arrives, so until then it shows the
        // previous language's categories, or nothing on the first load.
        spinnernews_catgory.setEnabled(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Returns true only for a non-empty string that matches the whole pattern. Tracing a
     * short-form link without a scheme: the scheme and www groups match nothing, youtu matches,
     * the group (be|.be) takes .be, the .com group matches nothing, and a slash followed by at
     * least one character completes the match. Text with no slash and path after the host, such as
     * youtube.com alone, returns false. A null argument throws, because isEmpty is called first.
     */
    public static boolean isYoutubeUrl(String youTubeURl)
    {
        boolean success;
        String pattern = "^(http(s)?:\\/\\/)?((w){3}.)?youtu(be|.be)?(\\.com)?\\/.+";

        if (!youTubeURl.isEmpty() && youTubeURl.matches(pattern))
        {
            success = true;
        }
        else
        {
            // Not Valid youtube URL
            success = false;
        }
        return success;
    }
}
