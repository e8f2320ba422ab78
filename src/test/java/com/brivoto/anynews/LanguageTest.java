/*
 * Checks the language chooser shown after sign-in. Picking Hindi and continuing leads to the main
 * screen, whose bottom bar titles are then in Hindi. Continuing with nothing chosen only shows a
 * toast: it neither starts a screen nor stores a language.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import com.brivoto.anynews.Activities.ChooseLanguageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LanguageTest extends AppTestBase {

    @Test
    public void hindiAndContinueOpenMainWithTheHindiBar() {
        Intent next = signInWithLanguage(newPhone(), R.id.relative_hindi_normal);
        // The intent returned by the sign-in helper names the screen that continuing leads to.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, next);
        Menu bar = ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).getMenu();
        assertEquals("समाचार", bar.findItem(R.id.navigation_news).getTitle().toString());
        assertEquals("खोजें", bar.findItem(R.id.nav_search).getTitle().toString());
        assertEquals("समाचार पोस्ट करें", bar.findItem(R.id.navigation_post_news).getTitle().toString());
        assertEquals("बुकमार्क", bar.findItem(R.id.nav_bookmark).getTitle().toString());
        assertEquals("अधिक", bar.findItem(R.id.nav_more).getTitle().toString());
    }

    @Test
    public void continueWithNoLanguageIsRefused() {
        ChooseLanguageActivity choose = launch(ChooseLanguageActivity.class, signIn(newPhone()));
        click(choose, R.id.btn_continue);
        waitForToast("Please atleast choose a language");
        // The count is taken here because the second refusal shows the same text. Only a rise in
        // the count proves that a new toast appeared.
        int toasts = ShadowToast.shownToastCount();
        // Tapping a language twice clears the choice again.
        click(choose, R.id.relative_hindi_normal);
        click(choose, R.id.relative_hindi_red);
        click(choose, R.id.btn_continue);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Please atleast choose a language", ShadowToast.getTextOfLatestToast());
        // No screen is started after either refusal.
        assertNull(shadowOf(choose).getNextStartedActivity());
        // Translator in the dogemo preferences is read with a null default, so null shows that
        // nothing was ever written.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("dogemo", 0).getString("Translator", null));
    }
}
