/*
 * Robolectric tests of the search tab in MainActivity. Each test signs in a number from newPhone
 * with English chosen, opens the search tab, types into the search field and polls the one
 * RecyclerView until its rows hold the expected texts. That list holds category rows after a
 * search and article rows after a category tap, so rows() tells them apart by which text view a
 * row has. Because search answers come back over HTTP on other threads, settle() waits for OkHttp
 * to go idle and then drains the main looper before a test asserts. The tests also cover an
 * article opening, a search that finds nothing, a session that has expired, and leaving the tab
 * while a search is pending.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Services.RestApiClient;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTestBase {

    /**
     * Launches MainActivity with the Intent that signInWithLanguage returns, then switches to the
     * search tab, so each test gets its own signed-in user.
     */
    private MainActivity openSearch() {
        return openTab(launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal)), R.id.nav_search);
    }

    /** The texts of view textId in the search list's rows. */
    private static List<String> rows(MainActivity main, int textId) {
        // Category rows and article rows both appear in this list, and only the views of children
        // that are currently attached can be read.
        RecyclerView list = main.findViewById(R.id.recycler_online_orders);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            // A row without the asked view is skipped, so once the list shows articles, asking for
            // txt_category gives an empty list; the later tests rely on this.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Waits until every API call has been answered and its answer handled. */
    private static void settle() {
        // The order matters: idling the looper first would run nothing from answers still in
        // flight. The cast needs RestApiClient's call factory to be an OkHttpClient.
        waitFor(() -> ((OkHttpClient) RestApiClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingFindsCategoriesWhoseArticlesOpen() {
        MainActivity main = openSearch();
        type(main, R.id.edt_search, "sport");
        // The list is compared with equals, so any extra category row makes the wait go on.
        waitFor(() -> rows(main, R.id.txt_category).equals(List.of("Sports")));

        RecyclerView list = main.findViewById(R.id.recycler_online_orders);
        // The tap loads that category's articles into the same list. containsAll is used because
        // the category may hold more articles than these three.
        list.getChildAt(0).findViewById(R.id.txt_category).performClick();
        settle();
        assertTrue(rows(main, R.id.txt_headliner).containsAll(List.of("Home side wins the cricket series 2-1",
                "Junior athletes set three state records", "Football league announces new season dates")));

        // The index in the list of headlines equals the child index because every row is laid out
        // and the rows come in child order.
        int row = rows(main, R.id.txt_headliner).indexOf("Junior athletes set three state records");
        list.getChildAt(row).performClick();
        // waitForNextActivity returns the Intent that MainActivity started, and launch builds
        // DetailedNewsActivity from it. The headline is filled in later, so the test polls for it.
        DetailedNewsActivity article = launch(DetailedNewsActivity.class, waitForNextActivity(main));
        waitFor(() -> ((TextView) article.findViewById(R.id.txt_headliner)).getText().toString()
                .equals("Junior athletes set three state records"));

        // The upper-case input checks that search ignores case. It also checks that MainActivity
        // still searches after the article was opened.
        type(main, R.id.edt_search, "TECH");
        waitFor(() -> rows(main, R.id.txt_category).equals(List.of("Technology")));
    }

    @Test
    public void aCategoryTapEndsOnItsArticlesWhicheverAnswerComesLast() {
        MainActivity main = openSearch();
        // The tap also searches the category's name; that answer and the articles race, so tap often.
        for (int i = 0; i < 20; i++) {
            type(main, R.id.edt_search, "sport");
            waitFor(() -> rows(main, R.id.txt_category).equals(List.of("Sports")));
            ((RecyclerView) main.findViewById(R.id.recycler_online_orders)).getChildAt(0).findViewById(R.id.txt_category).performClick();
            settle();
            // No category rows left means the article answer decided the final content, whichever
            // answer was handled last.
            assertEquals(List.of(), rows(main, R.id.txt_category));
        }
    }

    @Test
    public void aSearchThatMatchesNothingClearsTheListAndShowsTheEmptyPanel() {
        MainActivity main = openSearch();
        // "in" first fills the list with two rows, so the later empty result shows the list was
        // cleared and not merely never filled.
        type(main, R.id.edt_search, "in");
        waitFor(() -> rows(main, R.id.txt_category).equals(List.of("Business", "Entertainment")));
        type(main, R.id.edt_search, "cooking");
        settle();
        assertEquals(List.of(), rows(main, R.id.txt_category));
        // layout_null is the panel the app shows for an empty result.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_null).getVisibility());
    }

    @Test
    public void anExpiredSessionStartsSplashInAFreshTask() throws Exception {
        String phone = newPhone();
        MainActivity main = openTab(launch(MainActivity.class, signInWithLanguage(phone, R.id.relative_english_normal)), R.id.nav_search);
        type(main, R.id.edt_search, "sport");
        waitFor(() -> rows(main, R.id.txt_category).equals(List.of("Sports")));
        // The test relies on this second sign-in of the same number to make the session this
        // device holds stale. The following category tap is then the call that meets the expired
        // session.
        signInElsewhere(phone);
        ((RecyclerView) main.findViewById(R.id.recycler_online_orders)).getChildAt(0).findViewById(R.id.txt_category).performClick();
        Intent splash = waitForNextActivity(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_NEW_TASK checks only that flag is set, and leaves any other
        // flags free.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void leavingWhileASearchIsPendingKeepsTheAppRunning() throws Exception {
        MainActivity main = openSearch();
        // The search and the tab switch both run inside the block, so both happen while
        // apiAnswering's resource is open, before it is closed.
        try (AutoCloseable api = apiAnswering(0, "")) {
            type(main, R.id.edt_search, "sport");
            openTab(main, R.id.nav_more);
        }
        // Reaching the More tab's title shows that the pending search did not crash the app after
        // its screen was left.
        assertEquals("More", text(main, R.id.title));
    }
}
