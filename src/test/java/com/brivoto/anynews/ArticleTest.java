/*
 * Drives DetailedNewsActivity end to end against the in-process ApiServer. Each test signs in a
 * fresh phone with English, then opens articles by writing their id to preferences and launching
 * the activity. Actions are made by clicking views, and their effects are checked on screen and,
 * where possible, through SERVER.reportsFor or by reopening the article. SERVER lives for the
 * whole run and is shared by every test class, so texts that must be found again carry the phone
 * number to stay unique.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class ArticleTest extends AppTestBase {

    /**
     * Ids the server knows: the first has an image and the second a video. The assertions below
     * depend on their stored headline, body and video id.
     */
    private static final String IMAGE_ARTICLE = "art-en-business-2";
    private static final String VIDEO_ARTICLE = "art-en-technology-video-1";

    @Test
    public void anArticleIsShownAndEveryActionReachesTheServer() {
        String phone = newPhone();
        signInWithLanguage(phone, R.id.relative_english_normal);
        DetailedNewsActivity article = open(IMAGE_ARTICLE);
        assertEquals("Textile exports rise for a third quarter", text(article, R.id.txt_headliner));
        assertTrue(text(article, R.id.txt_brief_news).startsWith("Exports of cotton textiles"));
        assertTrue(text(article, R.id.txt_time).endsWith("ago"));
        waitFor(() -> ((ImageView) article.findViewById(R.id.img_article)).getDrawable() != null);

        // Each reopen loads a new activity from the server, so seeing the red heart there proves
        // the like was stored and not just drawn.
        click(article, R.id.img_like_white);
        assertTrue(open(IMAGE_ARTICLE).findViewById(R.id.img_like_red).isShown());
        click(article, R.id.img_like_red);
        assertTrue(open(IMAGE_ARTICLE).findViewById(R.id.img_like_white).isShown());

        click(article, R.id.img_comment);
        String comment = "Good news for weavers " + phone;
        type(article, R.id.edt_comment, comment);
        click(article, R.id.txt_send);
        waitForToast("Comment added successfully");
        waitFor(() -> comments(article).contains(comment));
        click(article, R.id.img_cancel);
        assertFalse(article.findViewById(R.id.relative_layout_comments).isShown());

        // The three-dot button and the red slider take turns: opening one hides the other, and
        // img_close reverses it.
        click(article, R.id.relative_three_dots);
        assertTrue(article.findViewById(R.id.relative_slider_red).isShown());
        assertFalse(article.findViewById(R.id.relative_three_dots).isShown());
        click(article, R.id.linear_bookmark);
        waitForToast("BOOKMARKED");
        String reason = "Wrong figures " + phone;
        report(article, reason);
        waitForToast("Reported ");
        assertTrue(SERVER.reportsFor(IMAGE_ARTICLE).contains(reason));
        click(article, R.id.img_close);
        assertTrue(article.findViewById(R.id.relative_three_dots).isShown());
        assertFalse(article.findViewById(R.id.relative_slider_red).isShown());

        click(article, R.id.img_share);
        Intent share = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        DetailedNewsActivity video = open(VIDEO_ARTICLE);
        ViewGroup player = video.findViewById(R.id.youtubeView);
        assertTrue(player.isShown());
        assertFalse(video.findViewById(R.id.img_article).isShown());
        // The player's first child shows the video id as text, so this checks which video was
        // loaded.
        assertEquals("dQw4w9WgXcQ", ((TextView) player.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyCommentShortReportAndSecondBookmarkAreRefused() {
        signInWithLanguage(newPhone(), R.id.relative_english_normal);
        DetailedNewsActivity article = open(IMAGE_ARTICLE);

        click(article, R.id.img_comment);
        click(article, R.id.txt_send);
        waitForToast("Comment cannot be empty");

        click(article, R.id.relative_three_dots);
        // Counted before the short report so that, after idle, an unchanged count shows the app
        // never sent it.
        int reports = SERVER.reportsFor(IMAGE_ARTICLE).size();
        report(article, "bad");
        waitForToast("Please elabotare the reason to provide us to bring out the quality news ");
        idle();
        assertEquals(reports, SERVER.reportsFor(IMAGE_ARTICLE).size());

        click(article, R.id.linear_bookmark);
        waitForToast("BOOKMARKED");
        // The second tap is refused with a distinct toast while the first bookmark stands.
        click(article, R.id.linear_bookmark);
        waitForToast("ARTICLE ALREADY BOOKMARKED");
    }

    /** Stores the article id as the lists do and opens the article once it has loaded. */
    private static DetailedNewsActivity open(String articleId) {
        // Lets earlier requests, such as a like, finish first; otherwise the new activity could
        // load the article before the server has stored them.
        idle();
        SharedPrefsData.putString(RuntimeEnvironment.getApplication(), Constants.ArticleNewsID, articleId, Constants.PREF_NAME);
        // An empty intent is enough because the activity reads the article id from preferences.
        DetailedNewsActivity activity = launch(DetailedNewsActivity.class, new Intent());
        // relative_normal becomes visible once the article has loaded, so callers can read its
        // views straight away.
        waitFor(() -> activity.findViewById(R.id.relative_normal).isShown());
        return activity;
    }

    /** Waits until no request of the app's Retrofit client is running. */
    private static void idle() {
        // Reads the current client on each check, so it also follows a client swapped in by
        // apiAnswering.
        waitFor(() -> ((OkHttpClient) RestApiClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
    }

    private static void report(DetailedNewsActivity article, String reason) {
        click(article, R.id.linear_report);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_description)).setText(reason);
        dialog.findViewById(R.id.btn_report).performClick();
    }

    private static List<String> comments(DetailedNewsActivity article) {
        // Only rows currently laid out as children are read, so a comment scrolled out of view
        // would be missed.
        RecyclerView list = article.findViewById(R.id.recycler_comments);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_comment)).getText().toString());
        }
        return shown;
    }
}
