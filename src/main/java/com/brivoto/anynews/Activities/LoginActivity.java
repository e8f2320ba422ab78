/*
 * Signs a user in with a phone number and a one-time code in two server round trips. Each button
 * first checks that its trimmed fields are non-empty, then builds a JSON body from the current
 * field values and the device id and sends it without blocking. A successful check of the code
 * stores the returned key, user id and session id plus the typed number, sets the login flag, and
 * replaces this screen with the language choice. Nothing makes Get OTP run before Verify; each
 * click reads the fields afresh. A refusal or failure only shows a message and leaves the screen
 * open.
 */
package com.brivoto.anynews.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brivoto.anynews.Pojo.GenerateOtpResponse;
import com.brivoto.anynews.Pojo.ValidateOtpResponse;
import com.brivoto.anynews.R;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.CommonMethods;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with a phone number and a one-time code. Get OTP asks the server to send a code to the
 * number; Verify checks the code and, when the server accepts it, stores the credentials every
 * later request sends and moves on to the language choice.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Read on each click and again inside callbacks: the number stored after a successful check is
     * read from the field when the response arrives, not when the request was sent.
     */
    EditText edt_phone, edt_otp;
    Button btn_get_otp, btn_verify;
    /**
     * Writes the login flag through its own helper, apart from the values SharedPrefsData stores
     * under Constants.PREF_NAME.
     */
    private Allsharedpreference prefManager;
    private CommonMethods mCommonMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        prefManager = new Allsharedpreference(this);
        // Supplies the device id that both request bodies carry.
        mCommonMethods = new CommonMethods(this);

        edt_phone = findViewById(R.id.edt_phone);
        edt_otp = findViewById(R.id.edt_otp);
        btn_get_otp = findViewById(R.id.btn_get_otp);
        btn_verify = findViewById(R.id.btn_verify);

        btn_get_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so a field holding only spaces counts as empty and shows the prompt
                // instead of sending.
                if (edt_phone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                } else {
                    GenerateOtp();
                }
            }
        });

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is checked before the code, so with both fields empty only the phone
                // prompt appears.
                if (edt_phone.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                } else if (edt_otp.getText().toString().trim().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    ValidateOtp();
                }
            }
        });
    }

    private void GenerateOtp() {
        JsonObject mobJson = SendOTP();
        // A service is created from RestApiClient's client on every request.
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<GenerateOtpResponse> call = apiService.SendOtp(mobJson);
        // Runs asynchronously; Retrofit on Android delivers the callback on the main thread, which
        // the Toasts and focus change need.
        call.enqueue(new Callback<GenerateOtpResponse>() {
            @Override
            public void onResponse(Call<GenerateOtpResponse> call, Response<GenerateOtpResponse> response) {
                // A non-2xx status falls through with no message and no change.
                if (response.isSuccessful()) {
                    GenerateOtpResponse otpResponse = response.body();
                    // Comparing against Boolean.TRUE treats a missing success flag as a refusal
                    // instead of unboxing null.
                    if (Boolean.TRUE.equals(otpResponse.getSuccess())) {
                        Toast.makeText(LoginActivity.this, "OTP sent", Toast.LENGTH_SHORT).show();
                        // Moves the cursor to the code field so the user can type the received
                        // code.
                        edt_otp.requestFocus();
                    } else {
                        // A refused number shows the server's message.
                        Toast.makeText(LoginActivity.this, otpResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GenerateOtpResponse> call, Throwable t) {
                // Network or parsing failures show the exception's message for longer than the
                // server messages.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void ValidateOtp() {
        JsonObject mobJson = ReadOTP();
        APIService apiService = RestApiClient.getClient().create(APIService.class);
        Call<ValidateOtpResponse> call = apiService.ReadOtp(mobJson);
        call.enqueue(new Callback<ValidateOtpResponse>() {
            @Override
            public void onResponse(Call<ValidateOtpResponse> call, Response<ValidateOtpResponse> response) {
                if (response.isSuccessful()) {
                    ValidateOtpResponse otpResponse = response.body();
                    // Only this branch changes stored state; a refused code leaves earlier
                    // credentials as they were.
                    if (Boolean.TRUE.equals(otpResponse.getSuccess())) {
                        // Every request reads these three back from Constants.PREF_NAME.
                        SharedPrefsData.putString(getApplicationContext(), Constants.ApiKEY, otpResponse.getExtras().getApiKey(), Constants.PREF_NAME);
                        SharedPrefsData.putString(getApplicationContext(), Constants.UserID, otpResponse.getExtras().getUSERID(), Constants.PREF_NAME);
                        SharedPrefsData.putString(getApplicationContext(), Constants.SessionID, otpResponse.getExtras().getSessionID(), Constants.PREF_NAME);
                        // The trimmed number is stored so later screens can read it back under
                        // Constants.PhoneNumber.
                        SharedPrefsData.putString(getApplicationContext(), Constants.PhoneNumber, edt_phone.getText().toString().trim(), Constants.PREF_NAME);
                        // SplashActivity reads this flag, and logout clears it.
                        prefManager.setShared_Booleen("IS_USER_ALREADY_LOGIN", true);

                        // Sends indicator 1, the same value the launcher passes when it opens the
                        // language choice.
                        Intent intent = new Intent(LoginActivity.this, ChooseLanguageActivity.class);
                        intent.putExtra("indicator", 1);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from the
                        // language choice does not return to sign-in.
                        finish();
                    } else {
                        // A refused code shows the server's message.
                        Toast.makeText(LoginActivity.this, otpResponse.getExtras().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidateOtpResponse> call, Throwable t) {
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Body of Generate_User_OTP: the phone number and this device's id.
     */
    private JsonObject SendOTP() {
        JsonObject jsonObject = new JsonObject();
        // Trimmed like the emptiness check, so a number typed with surrounding spaces is sent
        // without them.
        jsonObject.addProperty(Constants.PhoneNumber, edt_phone.getText().toString().trim());
        jsonObject.addProperty(Constants.DeviceID, mCommonMethods.getDeviceID());
        return jsonObject;
    }

    /**
     * Body of Validate_User_OTP: the same number and device id, with the typed code under "OTP".
     */
    private JsonObject ReadOTP() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Constants.PhoneNumber, edt_phone.getText().toString().trim());
        // This key is a literal, while the number and device id keys come from Constants.
        jsonObject.addProperty("OTP", edt_otp.getText().toString().trim());
        jsonObject.addProperty(Constants.DeviceID, mCommonMethods.getDeviceID());
        return jsonObject;
    }
}
