/*
 * Robolectric tests of where SplashActivity sends the user, depending on what earlier sign-ins
 * stored. start() builds the splash screen and returns the Intent it starts next, and each test
 * compares that Intent's target activity. The last test stores an older session id so that the
 * splash check fails, then verifies that the app clears the stored session and the login flags.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brivoto.anynews.Activities.ChooseLanguageActivity;
import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    /**
     * Goes through the whole activity lifecycle with setup(), then waits for the Intent the splash
     * starts, which may come after an API answer.
     */
    private static Intent start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return waitForNextActivity(splash);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void aNewUserIsSentToSignIn() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void aSetUpUserGoesStraightToMain() {
        // Choosing a language as well as signing in is what makes the user count as fully set up.
        signInWithLanguage(newPhone(), R.id.relative_hindi_normal);
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserWithoutALanguageChoosesOne() {
        signIn(newPhone());
        Intent next = start();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        // A signed-in user without a language gets the same "indicator" value as straight after
        // sign-in.
        assertEquals(1, next.getIntExtra("indicator", 0));
    }

    @Test
    public void anOlderSessionAfterANewerSignInIsSentToSignIn() {
        String phone = newPhone();
        signInWithLanguage(phone, R.id.relative_hindi_normal);
        String older = prefs("my_pref").getString("SessionID", "");
        // Signing the same number in again gives it a newer session on the server, so the id saved
        // above is now the older one.
        signIn(phone);
        // This device still holds the older session.
        prefs("my_pref").edit().putString("SessionID", older).commit();

        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
        waitForToast("SESSION EXPIRED");
        // The defaults (null, and true below) are the opposite of the expected values, so the keys
        // must really have been written as "" and false.
        assertEquals("", prefs("my_pref").getString("SessionID", null));
        assertFalse(prefs("dogemo").getBoolean("IS_ALREADY_LOGIN", true));
        assertFalse(prefs("dogemo").getBoolean("IS_USER_ALREADY_LOGIN", true));
    }
}
