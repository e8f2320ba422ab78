package com.brivoto.anynews.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivoto.anynews.MainActivity;
import com.brivoto.anynews.Pojo.Splash;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. A user who never signed in (or signed out) goes to LoginActivity. Otherwise the stored
 * session is checked with the server first: a valid one opens MainActivity, or
 * ChooseLanguageActivity when no language was saved yet; a refused one is cleared the same way
 * the logout in MoreFragment does it, and the user signs in again.
 */
public class SplashActivity extends AppCompatActivity {

    private Allsharedpreference prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefManager = new Allsharedpreference(this);

        // Both flags live in Allsharedpreference's file, the session values in Constants.PREF_NAME.
        if (prefManager.getShared_Booleen("IS_USER_ALREADY_LOGIN").booleanValue()) {
            CheckSession();
        } else {
            moveToLogin();
        }
    }

    private void CheckSession() {
        JsonObject mobJson = SplashRequest();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<Splash> call = apiService.Splash(mobJson);
        call.enqueue(new Callback<Splash>() {
            @Override
            public void onResponse(Call<Splash> call, Response<Splash> response) {
                if (response.isSuccessful()) {
                    Splash splash = response.body();
                    if (splash != null && Boolean.TRUE.equals(splash.getSuccess())) {
                        // IS_ALREADY_LOGIN is set by ChooseLanguageActivity once a language is
                        // saved, so a user who stopped before that picks one now.
                        if (prefManager.getShared_Booleen("IS_ALREADY_LOGIN").booleanValue()) {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SplashActivity.this, ChooseLanguageActivity.class);
                            intent.putExtra("indicator", 1);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // The session no longer holds (e.g. "SESSION EXPIRED" after a sign-in on
                        // another device): forget it and both flags, as logout does.
                        if (splash != null && splash.getExtras() != null && splash.getExtras().getMsg() != null) {
                            Toast.makeText(SplashActivity.this, splash.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        SharedPrefsData.putString(getApplicationContext(), Constants.SessionID, "", Constants.PREF_NAME);
                        prefManager.setShared_Booleen("IS_ALREADY_LOGIN", false);
                        prefManager.setShared_Booleen("IS_USER_ALREADY_LOGIN", false);
                        moveToLogin();
                    }
                } else {
                    Toast.makeText(SplashActivity.this, response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Splash> call, Throwable t) {
                // The screen stays open; nothing stored is changed by a network failure.
                Toast.makeText(SplashActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void moveToLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the session check body from the credentials stored at sign-in.
     */
    private JsonObject SplashRequest() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.ApiKEY, SharedPrefsData.getString(getApplicationContext(), Constants.ApiKEY, Constants.PREF_NAME));
        jsonObject.addProperty(Constants.UserID, SharedPrefsData.getString(getApplicationContext(), Constants.UserID, Constants.PREF_NAME));
        jsonObject.addProperty(Constants.SessionID, SharedPrefsData.getString(getApplicationContext(), Constants.SessionID, Constants.PREF_NAME));
        return jsonObject;
    }
}
