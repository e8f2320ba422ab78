/*
 * Robolectric tests of LoginActivity's phone-and-code sign-in against the stub API server. The
 * first test goes through the whole flow via signIn and checks the session values stored in
 * "my_pref". The other two drive the screen's views by hand. Those tests read the code the server
 * generated through SERVER.otpFor, and they check toasts, that no activity was started, and that
 * no session was saved.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivoto.anynews.Activities.ChooseLanguageActivity;
import com.brivoto.anynews.Activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTestBase {

    /**
     * "my_pref" is where the app keeps the phone number, API key, USERID and SessionID that these
     * tests check.
     */
    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }

    @Test
    public void thePrintedCodeSignsInAndOpensTheLanguageChoice() {
        String phone = newPhone();
        Intent next = signIn(phone);
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        // The default is 0, so a missing "indicator" extra fails the check as well as a wrong
        // value.
        assertEquals(1, next.getIntExtra("indicator", 0));
        assertEquals(phone, session().getString("PhoneNumber", null));
        // The API key is expected to be stored just as the stub server hands it out from its seed.
        assertEquals("anynews-stub-api-key", session().getString("ApiKey", null));
        // USERID and SessionID are generated anew for each sign-in, so only their presence is
        // checked; the "" default makes a missing key fail.
        assertFalse(session().getString("USERID", "").isEmpty());
        assertFalse(session().getString("SessionID", "").isEmpty());
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedBeforeAnyCall() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No phone number has been typed yet, so the app must refuse before any request.
        click(login, R.id.btn_get_otp);
        waitForToast("Please enter phone number");

        String phone = newPhone();
        type(login, R.id.edt_phone, phone);
        // A phone number is present but the code field is empty, so the verify button must refuse
        // too.
        click(login, R.id.btn_verify);
        waitForToast("Please enter OTP");
        // A null code shows that Generate_User_OTP never reached the server for this number,
        // because neither click sent a request.
        assertNull(SERVER.otpFor(phone));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = newPhone();
        type(login, R.id.edt_phone, phone);
        click(login, R.id.btn_get_otp);
        waitFor(() -> SERVER.otpFor(phone) != null);
        // Picks a code that differs from the one generated: "000000" unless that happens to be the
        // real code, in which case "111111".
        type(login, R.id.edt_otp, "000000".equals(SERVER.otpFor(phone)) ? "111111" : "000000");
        click(login, R.id.btn_verify);

        // The toast shows the server's msg text for a refused code.
        waitForToast("INVALID_OTP");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The "" default means an absent SessionID also passes, so the check only shows that no
        // session was stored.
        assertEquals("", session().getString("SessionID", ""));
    }
}
