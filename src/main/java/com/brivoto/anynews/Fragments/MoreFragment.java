/*
 * Runs the app's "More" screen: it shows the signed-in user's name, profile image and labels in
 * the chosen language, and links to language choice, notifications, the user's posts, sharing,
 * help and logout. Labels come from a translation JSON kept in shared preferences and are applied
 * again after the language screen returns. Tapping the photo asks for storage and camera
 * permission and lets the user take or pick a picture. The picture is shown, uploaded as multipart
 * data with Volley, and then a Retrofit profile update sends the image id the server returned.
 * Each request reads the API key, session id and user id from shared preferences.
 */
package com.brivoto.anynews.Fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivoto.anynews.Activities.ChooseLanguageActivity;
import com.brivoto.anynews.Activities.HelpActivity;
import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Activities.NotificationsActivity;
import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Application.VolleyMultipartRequest;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.Pojo.UserProfileRequest;
import com.brivoto.anynews.Pojo.UserProfileResponse;
import com.brivoto.anynews.Pojo.UserProfileUpdate;
import com.brivoto.anynews.Pojo.UserProfileUpdateResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.APIMessages;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.AppHelper;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

/**
 * The host activity must implement BottomNavChange and hold a view with id frame_container,
 * because onViewCreated casts the context and loadFragment replaces that container through the
 * activity's fragment manager.
 */
public class MoreFragment extends Fragment {
    /**
     * Request code for the gallery pick, matched in onActivityResult; it must stay distinct from
     * the camera code 700 and the language code 200 used there.
     */
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Request code for the combined storage-and-camera permission request;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int STORAGE_PERMISSION_CODE = 123;
    LinearLayout layout_language, layout_notify, layout_my_post;
    /**
     * Server id of the last uploaded image, null until an upload succeeds; uploadImage sets it and
     * UpdatedProfile sends it.
     */
    private String ImageId;
    /**
     * Parsed translation, reassigned both by setStaticData and by the logout click so labels
     * follow the current language.
     */
    LanguageSelectionResponse languageSelectionResponse;
    private ProgressDialog pDialog;
    ImageView img_upload_photo;
    /**
     * Content Uri of the last gallery pick, set in onActivityResult before the bitmap is decoded
     * from it.
     */
    private Uri filePath;
    MaterialCardView card_logout;
    Allsharedpreference prefShare;
    TextView txt_name, txt_lang, title, txtRatethisApp, txtHelp, txtPrivacy, txtTermsConditions, txtLogout, txtNotification, txtMyPosts, txtSharethisapp,
            txt_notifications, txtSettings, txtAllowNotifications, txt_Location, txtAllowLocation, txtProfile, txtShare, txtChangeLanguage, txt_upload_photo;
    /**
     * Last decoded bitmap; the upload reads the image view's drawable, not this field.
     */
    private Bitmap bitmap;
    CommonMethods mCommonmethods;
    boolean User_Image_Available;
    /**
     * Request code for the camera capture, handled by the camera branch of onActivityResult.
     */
    private static final int PICK_IMAGE_REQUEST_CAMARA = 700;
    LinearLayout layout_share_this_app, layout_rate_this_app, layout_help, layout_privacy, layout_terms_conditions;
    /**
     * Host activity cast in onViewCreated; told to refresh after a language change.
     */
    BottomNavChange cListener;

    /**
     * Implemented by the host activity; onLanguageChange is called only after the language screen
     * returns RESULT_OK and this screen has already applied its new labels.
     */
    public interface BottomNavChange {
        public void onLanguageChange();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The preference helper is created first because setStaticData and the logout dialog read
        // the translation through it.
        prefShare = new Allsharedpreference(getContext());
        mCommonmethods = new CommonMethods(getActivity());
        // Throws ClassCastException if the host context does not implement BottomNavChange.
        cListener = (BottomNavChange) getContext();
        txtRatethisApp = view.findViewById(R.id.txtRatethisApp);
        txtHelp = view.findViewById(R.id.txtHelp);
        txtPrivacy = view.findViewById(R.id.txtPrivacy);
        txtTermsConditions = view.findViewById(R.id.txtTermsConditions);
        txtLogout = view.findViewById(R.id.txtLogout);
        txtNotification = view.findViewById(R.id.txtNotification);
        txtMyPosts = view.findViewById(R.id.txtMyPosts);
        txtSharethisapp = view.findViewById(R.id.txtSharethisapp);
        txt_notifications = view.findViewById(R.id.txt_notifications);
        txtSettings = view.findViewById(R.id.txtSettings);
        txtAllowNotifications = view.findViewById(R.id.txtAllowNotifications);
        txt_Location = view.findViewById(R.id.txt_Location);
        txtAllowLocation = view.findViewById(R.id.txtAllowLocation);
        txtProfile = view.findViewById(R.id.txtProfile);
        txtShare = view.findViewById(R.id.txtShare);
        txtChangeLanguage = view.findViewById(R.id.txtChangeLanguage);
        txt_upload_photo = view.findViewById(R.id.txt_upload_photo);
        title = view.findViewById(R.id.title);
        layout_language = view.findViewById(R.id.layout_language);
        layout_notify = view.findViewById(R.id.layout_notify);
        layout_my_post = view.findViewById(R.id.layout_my_post);
        img_upload_photo = view.findViewById(R.id.img_upload_photo);
        card_logout = view.findViewById(R.id.card_logout);
        layout_share_this_app = view.findViewById(R.id.layout_share_this_app);
        layout_rate_this_app = view.findViewById(R.id.layout_rate_this_app);
        layout_help = view.findViewById(R.id.layout_help);
        layout_privacy = view.findViewById(R.id.layout_privacy);
        layout_terms_conditions = view.findViewById(R.id.layout_terms_conditions);
        txt_name = view.findViewById(R.id.txt_name);
        txt_lang = view.findViewById(R.id.txt_lang);
        // views fills the name and wires the click listeners, and UserDetails starts the
        // asynchronous profile fetch; setStaticData runs last, once every text view has been
        // found.
        views();
        UserDetails();

        img_upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only after the permission check passes, either directly or
                // later from onRequestPermissionsResult.
                requestStoragePermission();
            }
        });
        setStaticData();
    }

    /**
     * Builds the labels from the "Translator" JSON; if that entry is missing, Gson yields null and
     * the getter chain throws NullPointerException, so the translation must be saved before this
     * screen opens.
     */
    private void setStaticData() {
        languageSelectionResponse = new Gson().fromJson(prefShare.getShared_String("Translator"), LanguageSelectionResponse.class);
        title.setText(languageSelectionResponse.getExtras().getData().getMore());
        txtRatethisApp.setText(languageSelectionResponse.getExtras().getData().getRateThisApp());
        txtHelp.setText(languageSelectionResponse.getExtras().getData().getHelp());
        txtPrivacy.setText(languageSelectionResponse.getExtras().getData().getPrivacy());
        txtTermsConditions.setText(languageSelectionResponse.getExtras().getData().getTermsAndConditions());
        txtLogout.setText(languageSelectionResponse.getExtras().getData().getLogout());
        txtNotification.setText(languageSelectionResponse.getExtras().getData().getNotifications());
        txtMyPosts.setText(languageSelectionResponse.getExtras().getData().getMyPost());
        txtSharethisapp.setText(languageSelectionResponse.getExtras().getData().getShareThisApp());
        txt_notifications.setText(languageSelectionResponse.getExtras().getData().getNotifications());
        txtSettings.setText(languageSelectionResponse.getExtras().getData().getSettings());
        txtAllowNotifications.setText(languageSelectionResponse.getExtras().getData().getAllowNotificationsForPromotionsAndOffers());
        txt_Location.setText(languageSelectionResponse.getExtras().getData().getLocation());
        txtAllowLocation.setText(languageSelectionResponse.getExtras().getData().getAllowLocationAccess());
        txtProfile.setText(languageSelectionResponse.getExtras().getData().getProfile());
        txtShare.setText(languageSelectionResponse.getExtras().getData().getShare());
        txtChangeLanguage.setText(languageSelectionResponse.getExtras().getData().getChangeLanguage());
        txt_upload_photo.setText(languageSelectionResponse.getExtras().getData().getUploadPhoto());

        // Maps the stored language name to its own script, e.g. a stored "Tamil" shows "தமிழ்";
        // any other value leaves txt_lang as it was. Each branch reads the preference again.
        if ("English".equals(SharedPrefsData.getString(getActivity(), Constants.Lang, Constants.PREF_NAME))) {
            txt_lang.setText("English");
        } else if ("Telugu".equals(SharedPrefsData.getString(getActivity(), Constants.Lang, Constants.PREF_NAME))) {
            txt_lang.setText("తెలుగు");
        } else if ("Hindi".equals(SharedPrefsData.getString(getActivity(), Constants.Lang, Constants.PREF_NAME))) {
            txt_lang.setText("हिंदी");
        } else if ("Tamil".equals(SharedPrefsData.getString(getActivity(), Constants.Lang, Constants.PREF_NAME))) {
            txt_lang.setText("தமிழ்");
        } else if ("Kannada".equals(SharedPrefsData.getString(getActivity(), Constants.Lang, Constants.PREF_NAME))) {
            txt_lang.setText("ಕನ್ನಡ");
        }
    }

    /**
     * Fetches the profile with the session values from UserProfile and shows the server image or a
     * placeholder; Retrofit runs the callbacks on the main thread, so views are touched directly.
     */
    private void UserDetails() {
        // The body is built from preferences at call time, so a later logout or session change
        // affects the next fetch.
        JsonObject object = UserProfile();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<UserProfileResponse> call = apiService.userimage(object);
        call.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                // The user may have left the screen while the request was pending.
                if (getActivity() == null) {
                    return;
                }
                UserProfileResponse responseBody = response.body();
                // The email is saved and the 250-size image loaded only when the server reports an
                // image. Otherwise, an HTTP error without a body included, the upload placeholder
                // is shown.
                if (responseBody != null && responseBody.getUserImageAvailable()) {
                    SharedPrefsData.putString(getActivity(), Constants.Email, responseBody.getEmailID(), Constants.PREF_NAME);
                    Picasso.with(getContext()).load(responseBody.getUserImageData().getImage250()).into(img_upload_photo);
                } else {
                    img_upload_photo.setImageResource(R.drawable.upload_photo);
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // Network or parsing failures only show the exception message; the image view
                // keeps whatever it had.
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the API key, session id and user id from preferences into the request model and turns
     * it into a Gson JsonObject for the Retrofit call.
     */
    private JsonObject UserProfile() {
        UserProfileRequest model = new UserProfileRequest();
        model.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        model.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        model.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        return new Gson().toJsonTree(model).getAsJsonObject();
    }

    private void views() {
        // The name comes from the stored Buyer_Name preference, not from the profile response.
        txt_name.setText(SharedPrefsData.getString(getActivity(), Constants.Buyer_Name, Constants.PREF_NAME));
        card_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsed again on each click so the dialog uses the language chosen most recently.
                languageSelectionResponse = new Gson().fromJson(prefShare.getShared_String("Translator"), LanguageSelectionResponse.class);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(languageSelectionResponse.getExtras().getData().getLogout())
                        .setMessage(languageSelectionResponse.getExtras().getData().getAreYouSureYouWantToLogout())
                        .setPositiveButton(languageSelectionResponse.getExtras().getData().getYes(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Logout empties the session id and clears both login flags; other
                                // stored values such as user id and API key are left in place.
                                SharedPrefsData.putString(getActivity(), Constants.SessionID, "", Constants.PREF_NAME);
                                prefShare.setShared_Booleen("IS_ALREADY_LOGIN", false);
                                prefShare.setShared_Booleen("IS_USER_ALREADY_LOGIN", false);
                                Intent intent_refresh = new Intent(getActivity(), SplashActivity.class);
                                // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back
                                // cannot return to this signed-out screen.
                                intent_refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent_refresh);
                            }
                        })
                        .setNegativeButton(languageSelectionResponse.getExtras().getData().getNo(), new DialogInterface.OnClickListener() {
                            // Left empty; AlertDialog buttons dismiss the dialog on their own.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
            }
        });
        layout_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ChooseLanguageActivity.class);
                // The indicator extra 2 tells ChooseLanguageActivity how it was opened; request
                // code 200 brings its result back to the language branch of onActivityResult.
                i.putExtra("indicator", 2);
                startActivityForResult(i, 200);
            }
        });
        layout_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), NotificationsActivity.class);
                startActivity(i);
            }
        });
        layout_my_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPostsFragment fragment = new MyPostsFragment();
                // Swaps this screen out for the posts list inside the host's container.
                loadFragment(fragment);
            }
        });
        layout_share_this_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Implicit ACTION_SEND with text/plain, started without a chooser, so the system
                // picks or asks for a sharing app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Checkout Any News App ");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        layout_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HelpActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Replaces whatever is in frame_container without adding a back stack entry, so Back does not
     * return here through the fragment manager.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        // commitAllowingStateLoss lets the switch happen even after the activity saved its state,
        // at the cost of that change being lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * On API 23 and up both READ_EXTERNAL_STORAGE and CAMERA must be granted at runtime before the
     * chooser opens; below that they are granted at install, so the chooser opens at once.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED)) {
                showFileChooser();
            } else { //And finally ask for the permission
                // The fragment's own requestPermissions is used so the result is delivered to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_PERMISSION_CODE);
            }
        } else {
            showFileChooser();
        }
    }

    /**
     * Opens the chooser only if exactly two results arrived and both are granted; a denial of
     * either, or an empty result from a cancelled prompt, leads to the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //Checking the request code and whether both permissions are granted
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    showFileChooser();
                } else { //And finally ask for the permission
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, STORAGE_PERMISSION_CODE);
                }
            }
        } else { //Displaying another toast if permission is not granted
            // The chooser is not shown in this case, so the user must tap the photo again to be
            // asked once more.
            Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a three-item dialog and decides by comparing the tapped label, so the labels in
     * options and in the checks must match exactly.
     */
    private void showFileChooser() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail
                    // in the result's "data" extra, which the camera branch of onActivityResult
                    // reads.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, PICK_IMAGE_REQUEST_CAMARA);

                } else if (options[item].equals("Choose from Gallery")) {
                    // Picks from the shared image collection; the chosen item's content Uri comes
                    // back in data.getData().
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_IMAGE_REQUEST);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Handles three request codes: 1 (gallery) uploads the picked image, 700 (camera) uploads the
     * thumbnail, and 200 (language) applies the new labels; cancelled results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            filePath = data.getData();
            try {
                // The full-size bitmap is decoded through the content resolver; on IOException the
                // stack trace is printed and nothing is uploaded.
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                // The image must be on the view before uploadImage, because getByteData builds the
                // upload from the view's current drawable.
                img_upload_photo.setImageBitmap(bitmap);
                uploadImage();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICK_IMAGE_REQUEST_CAMARA && resultCode == RESULT_OK) {
            // f starts as the storage root itself and is replaced only if an entry named temp.jpg
            // is found; the uploaded picture comes from the intent extra, not from this file.
            File f = new File(Environment.getExternalStorageDirectory().toString());
            // Recent Android versions don't let the storage root be listed; then nothing is found.
            File[] files = f.listFiles();
            for (File temp : files != null ? files : new File[0]) {
                if (temp.getName().equals("temp.jpg")) {
                    f = temp;
                    break;
                }
            }

            if (!f.exists()) {
                Toast.makeText(getActivity(),
                        "Error while capturing image", Toast.LENGTH_LONG)
                        .show();
                return;
            }
            try {
                // If data or its extras are null, the NullPointerException is caught below, the
                // trace is printed and no upload happens.
                bitmap = (Bitmap) data.getExtras().get("data");
                img_upload_photo.setImageBitmap(bitmap);
                img_upload_photo.setVisibility(View.VISIBLE);
                uploadImage();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (requestCode==200 && resultCode== RESULT_OK){
            // Shows the raw stored value first; setStaticData then replaces it with the native
            // name for the five known languages, e.g. "Hindi" becomes "हिंदी".
            txt_lang.setText(SharedPrefsData.getString(getActivity(), Constants.Lang, Constants.PREF_NAME));
            setStaticData();
            // Called after the labels here are refreshed, so the host updates its own views last.
            cListener.onLanguageChange();
        }
    }

    /**
     * Posts the image shown in img_upload_photo as a multipart request; on success it saves the
     * returned ImageID and calls ProfileUpdate, on a session error it sends the user to login, and
     * on other errors it shows an alert.
     */
    private void uploadImage() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                APIService.URL_Upload_Image,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Log.v("picresponse", response.toString());
                        // The raw bytes are decoded with the platform default charset and then
                        // parsed as JSON; a malformed body only prints a stack trace.
                        String resultResponse = new String(response.data);
                        try {
                            final JSONObject obj = new JSONObject(resultResponse);
                            if (obj.getBoolean("success")) {
                                JSONObject extr = obj.getJSONObject("extras");
                                Toast.makeText(getActivity(), "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                                // ImageId must be stored before ProfileUpdate runs, because
                                // UpdatedProfile reads it to link the uploaded image to the profile.
                                ImageId = extr.getString("ImageID");
                                User_Image_Available = true;
                                ProfileUpdate();
                            } else {
                                JSONObject msgExtras = obj.getJSONObject("extras");
                                int msg = msgExtras.getInt("msg");
                                // Server codes 5 and 6 are treated as an expired session; the
                                // three flags open LoginActivity in a fresh task with the back
                                // stack cleared.
                                if (msg == 6 || msg == 5) {
                                    Toast.makeText(getActivity(), "Session Expired", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    // Any other code is used as an index into
                                    // APIMessages.ErrorMessages to pick the alert text.
                                    mCommonmethods.showalert(APIMessages.ErrorMessages[msg]);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Without a network response, only timeouts and connection failures get
                        // their own text; every other case keeps "Unknown error".
                        NetworkResponse errorRes = error.networkResponse;
                        String displayMessage = "Unknown error";
                        if (errorRes == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                displayMessage = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                displayMessage = "Failed to connect server";
                            }
                        } else {
                            String result = new String(errorRes.data);
                            try {
                                JSONObject response = new JSONObject(result);
                                // Both "status" and "message" must be present in the error body;
                                // if either is missing, the JSONException skips the status mapping
                                // and "Unknown error" is shown even for 404.
                                String status = response.getString("status");
                                String message = response.getString("message");

                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                // Maps HTTP status to text, e.g. 401 with message "Invalid
                                // session" shows "Invalid session Please login again"; status
                                // codes not listed keep "Unknown error".
                                if (errorRes.statusCode == 404) {
                                    displayMessage = "Resource not found";
                                } else if (errorRes.statusCode == 401) {
                                    displayMessage = message + " Please login again";
                                } else if (errorRes.statusCode == 400) {
                                    displayMessage = message + " Check your inputs";
                                } else if (errorRes.statusCode == 500) {
                                    displayMessage = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        mCommonmethods.showerror(displayMessage);
                        error.printStackTrace();
                    }

                }, new VolleyMultipartRequest.MultipartProgressListener() {

            @Override
            public void transferred(long transfered, final int progress) {
                // Progress values reach this listener, but the posted runnable does nothing with
                // them.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }) {
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                params.put("image", new DataPart(UUID.randomUUID().toString() + ".jpeg", AppHelper.getFileDataFromDrawable(getContext(),
                        img_upload_photo.getDrawable()), "image/jpeg"));
                return params;
            }
        };
        // 100000 ms timeout with one retry and backoff multiplier 1.0, so the retry waits up to
        // 100000 + 100000 × 1.0 = 200000 ms.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(100000, 1, 1.0f));
        // A new request queue is created for each upload, and stopped once the upload is done.
        final com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestFinishedListener(new com.android.volley.RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                // Each Volley.newRequestQueue starts its own cache and network threads; stopping
                // the queue here, once the request finishes, ends those threads.
                requestQueue.stop();
            }
        });
        requestQueue.add(volleyMultipartRequest);
    }

    /**
     * Sends the profile with the new image id; only a successful HTTP response is examined, and
     * other HTTP statuses produce no message.
     */
    private void ProfileUpdate() {
        JsonObject object = UpdatedProfile();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<UserProfileUpdateResponse> call = apiService.Update(object);
        call.enqueue(new Callback<UserProfileUpdateResponse>() {
            @Override
            public void onResponse(Call<UserProfileUpdateResponse> call, Response<UserProfileUpdateResponse> response) {
                if (getActivity() == null) {
                    return;
                }
                UserProfileUpdateResponse responseBody = response.body();
                if (response.isSuccessful()) {
                    boolean success = responseBody.getSuccess();
                    if (success) {
                        Toast.makeText(getActivity(), "Profile has been updated", Toast.LENGTH_SHORT).show();
                    } else {
                        // When success is false, the server's msg code is used as an index into
                        // APIMessages.ErrorMessages for the toast.
                        int error = responseBody.getExtras().getMsg();
                        Toast.makeText(getActivity(), APIMessages.ErrorMessages[error], Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileUpdateResponse> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the update body: name, email, user id, session id and API key come from preferences,
     * the image id from the last upload, and area, city and state are empty, with zip code 0.
     */
    private JsonObject UpdatedProfile() {
        UserProfileUpdate model = new UserProfileUpdate();
        model.setApiKey(SharedPrefsData.getString(getActivity(), Constants.ApiKEY, Constants.PREF_NAME));
        model.setArea("");
        model.setCity("");
        model.setEmailID("");
        model.setImageID(ImageId);
        model.setName(SharedPrefsData.getString(getActivity(), Constants.Buyer_Name, Constants.PREF_NAME));
        // Replaces the empty email set above with the stored one, which UserDetails saves only
        // when the server reported a profile image.
        model.setEmailID(SharedPrefsData.getString(getActivity(), Constants.Email, Constants.PREF_NAME));
        model.setZipCode(0);
        model.setUSERID(SharedPrefsData.getString(getActivity(), Constants.UserID, Constants.PREF_NAME));
        model.setSessionID(SharedPrefsData.getString(getActivity(), Constants.SessionID, Constants.PREF_NAME));
        model.setState("");
        return new Gson().toJsonTree(model).getAsJsonObject();
    }


}
