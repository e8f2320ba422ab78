/*
 * Checks the bookmark tab of MainActivity. Articles are bookmarked through DetailedNewsActivity,
 * then the tab's list is opened, clicked, long-clicked and emptied. A third test leaves every
 * request unanswered and switches tabs, to show that a late failure does not stop the app. Each
 * test signs in a new phone, so its bookmark list on the server starts empty.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class BookmarksTest extends AppTestBase {

    /** Bookmarks an article through the article screen's own bookmark action. */
    private static void bookmark(String articleId) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsData.putString(app, Constants.ArticleNewsID, articleId, Constants.PREF_NAME);
        DetailedNewsActivity article = launch(DetailedNewsActivity.class, new Intent(app, DetailedNewsActivity.class));
        // Taken before the click so that a BOOKMARKED toast left by an earlier call cannot satisfy
        // the wait.
        int shown = ShadowToast.shownToastCount();
        click(article, R.id.linear_bookmark);
        waitFor(() -> ShadowToast.shownToastCount() > shown && "BOOKMARKED".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsOpensAndRemovesBookmarks() {
        Intent intent = signInWithLanguage(newPhone(), R.id.relative_english_normal);
        // The later bookmark, art-en-politics-2, appears as the first row, which the headline and
        // stored id below confirm.
        bookmark("art-en-sports-1");
        bookmark("art-en-politics-2");
        MainActivity main = launch(MainActivity.class, intent);
        openTab(main, R.id.nav_bookmark);
        RecyclerView list = main.findViewById(R.id.recyler_bookmarked_news);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Book Mark", ((TextView) main.findViewById(R.id.title)).getText().toString());
        View first = list.getChildAt(0);
        assertEquals("City council approves new bus routes",
                ((TextView) first.findViewById(R.id.txt_headlines)).getText().toString());

        // Clicking a row stores its id under ArticleNewsID, the key DetailedNewsActivity reads,
        // before opening it.
        first.performClick();
        assertEquals(DetailedNewsActivity.class.getName(), waitForNextActivity(main).getComponent().getClassName());
        assertEquals("art-en-politics-2", SharedPrefsData.getString(main, Constants.ArticleNewsID, Constants.PREF_NAME));

        // A long click opens the delete dialog. After yes, its success panel replaces the delete
        // panel and the list drops to the sports article.
        first.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        waitFor(() -> dialog.findViewById(R.id.relative_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.relative_delete).getVisibility());
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Home side wins the cricket series 2-1",
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_headlines)).getText().toString());
    }

    @Test
    public void noBookmarksShowsItsPanel() {
        MainActivity main = launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal));
        openTab(main, R.id.nav_bookmark);
        waitFor(() -> main.findViewById(R.id.relative_no_bookmarks).getVisibility() == View.VISIBLE);
        assertEquals("No bookmarks", ((TextView) main.findViewById(R.id.txtNobookmarks)).getText().toString());
    }

    @Test
    public void leavingBeforeTheListFailsKeepsTheAppRunning() throws Exception {
        MainActivity main = launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal));
        // Status 0 holds every call. Closing after the tab switch fails the pending bookmark
        // request once its fragment is gone, and the Search title shows MainActivity is still
        // running.
        try (AutoCloseable api = apiAnswering(0, "")) {
            openTab(main, R.id.nav_bookmark);
            openTab(main, R.id.nav_search);
        }
        assertEquals("Search", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }
}
