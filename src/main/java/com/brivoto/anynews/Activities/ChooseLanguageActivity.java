/*
 * Lets the user pick one of five content languages and posts that choice to the server. Each
 * language has a pair of layouts: a "red" one that marks it as chosen and a "normal" one that
 * marks it as not chosen. Tapping a normal layout writes the language id and display name to
 * shared preferences and sets isSelected. Tapping a red layout writes an empty id and clears
 * isSelected. The continue button calls LanguageSelection only when isSelected is true, and
 * LanguageRequest builds the request by reading the stored id back. On a successful reply the
 * response is saved as JSON under "Translator", and the indicator extra picks the next screen.
 */
package com.brivoto.anynews.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivoto.anynews.MainActivity;
import com.brivoto.anynews.Pojo.LanguageSelectionRequest;
import com.brivoto.anynews.Pojo.LanguageSelectionResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the selection in two places, the isSelected flag and the preference under
 * Constants.Language; every tap handler in init updates both, which keeps them in step.
 */
public class ChooseLanguageActivity extends AppCompatActivity {

    /**
     * Five red/normal pairs. After any tap at most one red layout is visible, and while it is, its
     * normal twin is hidden.
     */
    RelativeLayout relative_english_red, relative_telugu_red, relative_hindi_red, relative_kannada_red,
            relative_tamil_red, relative_english_normal, relative_telugu_normal,
            relative_hindi_normal, relative_kannada_normal, relative_tamil_normal;
    Button btn_continue;
    /**
     * These ids are saved under Constants.Language and sent as LanguageID by LanguageRequest. The
     * display name is stored separately under Constants.Lang.
     */
    String English = "eba9cc5a-ef99-42c1-8ad6-738d0135de76";
    String Telugu = "6dc0d88a-62c4-416d-a5d2-e0ad49b09634";
    String Hindi = "83c1f230-1d6b-497e-bb1c-90152c5a0b68";
    String Kannada = "2c525942-d9e3-4150-ba48-9f284494a696";
    String Tamil = "79bdbffb-c03a-4ecf-873b-eace5325f548";

    /**
     * Starts false on every launch, so pressing continue before tapping a language on this screen
     * shows the toast, even if an id is already stored from an earlier visit.
     */
    public Boolean isSelected = false;
    private Allsharedpreference prefManager;

    /**
     * Read from the launching intent with a default of 0. The value 1 leads to MainActivity and 2
     * returns RESULT_OK. Any other value, including 0, saves the translator data but starts no
     * navigation.
     */
    int indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        // Holds the translator payload and the login flags; the language choice itself is written
        // through SharedPrefsData under Constants.PREF_NAME.
        prefManager = new Allsharedpreference(this);

        indicator = getIntent().getIntExtra("indicator", 0);

        relative_english_red = findViewById(R.id.relative_english_red);
        relative_telugu_red = findViewById(R.id.relative_telugu_red);
        relative_hindi_red = findViewById(R.id.relative_hindi_red);
        relative_kannada_red = findViewById(R.id.relative_kannada_red);
        relative_tamil_red = findViewById(R.id.relative_tamil_red);
        relative_english_normal = findViewById(R.id.relative_english_normal);
        relative_telugu_normal = findViewById(R.id.relative_telugu_normal);
        relative_hindi_normal = findViewById(R.id.relative_hindi_normal);
        relative_kannada_normal = findViewById(R.id.relative_kannada_normal);
        relative_tamil_normal = findViewById(R.id.relative_tamil_normal);
        btn_continue = findViewById(R.id.btn_continue);

        // init registers listeners on the layout fields, so it has to run after the lookups above,
        // or those fields would still be null.
        init();
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the in-memory flag rather than the stored preference, so only a tap made
                // on this screen unlocks the request.
                if (isSelected) {
                    LanguageSelection();
                } else {
                    Toast.makeText(ChooseLanguageActivity.this, "Please atleast choose a language", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Wires ten tap handlers that share one pattern. A normal handler writes the id and the
     * display name, then shows its own red layout, hides its own normal one and resets the other
     * four pairs. A red handler writes an empty id, clears isSelected and restores all five normal
     * layouts. Constants.Lang is not rewritten on deselect, so the stored display name outlasts
     * the cleared id.
     */
    private void init() {

        relative_english_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting overwrites the id with an empty string instead of removing the key,
                // and clears isSelected so that continue shows the toast.
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, "", Constants.PREF_NAME);
                isSelected = false;
                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);

            }
        });

        // The id and name are stored before the view swap, so a continue pressed right after this
        // tap sends the English id.
        relative_english_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, English, Constants.PREF_NAME);
                SharedPrefsData.putString(getApplicationContext(), Constants.Lang, "English", Constants.PREF_NAME);
                isSelected = true;
                relative_english_red.setVisibility(View.VISIBLE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.GONE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);

            }
        });

        // Same reset as the English red handler: empty id, flag cleared, every normal layout
        // shown.
        relative_telugu_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, "", Constants.PREF_NAME);

                isSelected = false;
                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);


            }
        });
        // Overwrites any earlier choice. Tapping English and then Telugu leaves the Telugu id in
        // Constants.Language, "Telugu" in Constants.Lang, and only relative_telugu_red visible.
        relative_telugu_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, Telugu, Constants.PREF_NAME);
                SharedPrefsData.putString(getApplicationContext(), Constants.Lang, "Telugu", Constants.PREF_NAME);

                isSelected = true;

                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.VISIBLE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.GONE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);

            }
        });
        // Deselect for Hindi; the result is the same as every other red handler.
        relative_hindi_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, "", Constants.PREF_NAME);

                isSelected = false;
                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);
            }
        });
        // Selecting Hindi hides relative_hindi_normal and shows relative_hindi_red; the other four
        // pairs go back to their normal layouts.
        relative_hindi_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, Hindi, Constants.PREF_NAME);
                SharedPrefsData.putString(getApplicationContext(), Constants.Lang, "Hindi", Constants.PREF_NAME);

                isSelected = true;

                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.VISIBLE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.GONE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);

            }
        });
        // Deselect for Kannada with the same empty-id reset.
        relative_kannada_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, "", Constants.PREF_NAME);

                isSelected = false;

                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);

            }
        });
        // Selecting Kannada follows the English pattern with the Kannada id.
        relative_kannada_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, Kannada, Constants.PREF_NAME);
                SharedPrefsData.putString(getApplicationContext(), Constants.Lang, "Kannada", Constants.PREF_NAME);

                isSelected = true;

                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.VISIBLE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.GONE);
                relative_tamil_normal.setVisibility(View.VISIBLE);
            }
        });
        // Deselect for Tamil; the last of the five reset handlers.
        relative_tamil_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, "", Constants.PREF_NAME);

                isSelected = false;


                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.GONE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.VISIBLE);

            }
        });
        // Selecting Tamil follows the same pattern with the Tamil id and display name.
        relative_tamil_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefsData.putString(getApplicationContext(), Constants.Language, Tamil, Constants.PREF_NAME);
                SharedPrefsData.putString(getApplicationContext(), Constants.Lang, "Tamil", Constants.PREF_NAME);

                isSelected = true;

                relative_english_red.setVisibility(View.GONE);
                relative_telugu_red.setVisibility(View.GONE);
                relative_hindi_red.setVisibility(View.GONE);
                relative_kannada_red.setVisibility(View.GONE);
                relative_tamil_red.setVisibility(View.VISIBLE);
                relative_english_normal.setVisibility(View.VISIBLE);
                relative_hindi_normal.setVisibility(View.VISIBLE);
                relative_telugu_normal.setVisibility(View.VISIBLE);
                relative_kannada_normal.setVisibility(View.VISIBLE);
                relative_tamil_normal.setVisibility(View.GONE);

            }
        });


    }

    /**
     * The request body is built synchronously before enqueue, so it captures the preferences as
     * they stand when continue is pressed. Retrofit on Android delivers the callbacks on the main
     * thread, which lets them show toasts and start activities directly.
     */
    private void LanguageSelection() {




        JsonObject mobJson = LanguageRequest();
        APIService apiService = RestApiClient.getClient().create(APIService.class);

        Call<JsonObject> call = apiService.lang(mobJson);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {

                    JsonObject obj = response.body().getAsJsonObject();

                    Gson gson = new Gson();
                    // Round-tripping through LanguageSelectionResponse means only the fields that
                    // class maps are kept in the saved JSON, because Gson skips unknown fields
                    // when deserializing.
                    LanguageSelectionResponse languageResp = gson.fromJson(obj, LanguageSelectionResponse.class);
                    if (languageResp.getSuccess()) {
                        String translatorJson = gson.toJson(languageResp);
                        // Stored only when the server flags success, so a failed selection leaves
                        // any earlier "Translator" value in place.
                        prefManager.setShared_String("Translator", translatorJson);

                        // The first-run path sets the login flag and marks first launch done
                        // before opening MainActivity; finish then drops this screen from the back
                        // stack.
                        if (indicator == 1) {
                            prefManager.setShared_Booleen("IS_ALREADY_LOGIN", true);
                            prefManager.setFirstTimeLaunch(false);
                            Intent intent = new Intent(ChooseLanguageActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (indicator == 2) {

                            // Returns RESULT_OK with an empty intent to the activity that started
                            // this screen for a result; that caller can then read the new choice
                            // from preferences.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }


                    } else {
                        // A reply that arrives but reports success false shows the server's
                        // message taken from extras.
                        Toast.makeText(ChooseLanguageActivity.this, languageResp.getExtras().getMsg(), Toast.LENGTH_SHORT).show();

                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion errors only show a toast; the stored selection and
                // isSelected stay as they are, so the user can press continue again.
                Toast.makeText(ChooseLanguageActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Reads the api key, user id, session id and chosen language id from the same preference file.
     * Gson turns the request object into a JsonObject, so the JSON field names follow that class's
     * Gson mapping.
     */
    private JsonObject LanguageRequest() {
        LanguageSelectionRequest requestObject = new LanguageSelectionRequest();
        requestObject.setApiKey(SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        requestObject.setUSERID(SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        requestObject.setSessionID(SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        requestObject.setLanguageID(SharedPrefsData.getString(getApplicationContext(), Constants.Language, Constants.PREF_NAME));

        return new Gson().toJsonTree(requestObject).getAsJsonObject();
    }
    public interface BottomNavChange {

        void onLanguageChange();

    }

}
