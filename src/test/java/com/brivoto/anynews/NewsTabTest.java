/*
 * Exercises the news tab of the main screen against the test server. Articles are posted straight
 * through the app's Retrofit API, then the pager, the category strip and the detail screen are
 * checked against them. Paging tests hold or fail requests with apiAnswering. They count the
 * Retrofit client's running calls to show that only one next-page request is sent. Other tests
 * cover a newer sign-in elsewhere, leaving before data arrives, a recreated screen keeping its
 * tab, and the list form of the tab in NewsFragment.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivoto.anynews.Activities.DetailedNewsActivity;
import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Fragments.NewsFragment;
import com.brivoto.anynews.Fragments.SearchFragment;
import com.brivoto.anynews.Pojo.CategoriesResponse;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;

public class NewsTabTest extends AppTestBase {

    @Test
    public void newsTabPagesACategoryAndOpensAnArticle() throws Exception {
        String phone = newPhone();
        Intent main = signInWithLanguage(phone, R.id.relative_tamil_normal);
        // Categories are fetched with the session stored by the sign-in above. The strip is later
        // checked to show them in this same order.
        List<CategoriesResponse.Datum> cats = api().categories(storedSession()).execute().body().getExtras().getData();
        // 21 articles, one more than the tab's page of 20; the newest come first.
        for (int i = 0; i <= 20; i++) {
            post(cats.get(0).getCategoryID(), phone + " first " + i);
        }
        post(cats.get(1).getCategoryID(), phone + " second");

        MainActivity activity = launch(MainActivity.class, main);
        RecyclerView strip = activity.findViewById(R.id.recycler_categories);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The first page holds exactly 20 articles.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 20);
        assertEquals(cats.size(), strip.getAdapter().getItemCount());
        // Only the strip rows that are laid out are compared, which may be fewer than all
        // categories.
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertEquals(cats.get(i).getCategoryName(), text(strip.getChildAt(i), R.id.txt_category));
        }
        assertEquals(phone + " first 20", text(page(pager), R.id.txt_headliner));
        assertEquals("About " + phone + " first 20", text(page(pager), R.id.txt_brief_news));
        // Picasso hands a decoded image over after a 200 ms batch delay, which passes only as the
        // Robolectric clock moves.
        ImageView image = page(pager).findViewById(R.id.img_article);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return image.getDrawable() != null;
        });

        // Index 19 is the last article of the first page. Reaching it makes the tab ask for the
        // next page, so the count grows past 20.
        pager.setCurrentItem(19, false);
        waitFor(() -> pager.getAdapter().getCount() > 20);
        // Index 20 is the one extra article, the oldest post.
        pager.setCurrentItem(20, false);
        assertEquals(phone + " first 0", text(page(pager), R.id.txt_headliner));

        page(pager).performClick();
        Intent open = waitForNextActivity(activity);
        assertEquals(DetailedNewsActivity.class.getName(), open.getComponent().getClassName());
        // The click stores the article ID in preferences. Asking the server for that single
        // article confirms it is the one shown.
        JsonObject single = storedSession();
        single.addProperty(Constants.ArticleNewsID, pref(Constants.ArticleNewsID));
        assertEquals(phone + " first 0", api().Single(single).execute().body().getExtras().getData().getTitle());

        // Clicking the second category replaces the pages with that category's only article.
        strip.getChildAt(1).performClick();
        waitFor(() -> pager.getAdapter().getCount() > 0);
        assertEquals(phone + " second", text(page(pager), R.id.txt_headliner));
    }

    @Test
    public void aNewerSignInElsewhereSendsTheNewsTabBackThroughSplash() throws Exception {
        String phone = newPhone();
        Intent main = signInWithLanguage(phone, R.id.relative_english_normal);
        // The same phone signs in again, so the session stored by the first sign-in is no longer
        // the newest.
        signInElsewhere(phone);

        MainActivity activity = launch(MainActivity.class, main);
        // The tab's first request is turned away, and the app goes to splash, which then sends the
        // user to login.
        Intent splash = waitForNextActivity(activity);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Intent login = waitForNextActivity(launch(SplashActivity.class, splash));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void pagingAtTheLastArticleAsksOnceAndEndsItsSpinner() throws Exception {
        MainActivity activity = launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        View spinner = activity.findViewById(R.id.progressbar);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Held: dragging on while the next page is asked for sends no more requests.
        try (AutoCloseable api = apiAnswering(0, "")) {
            // Moving to the last page and dragging past it asks for the next page. The held answer
            // keeps that request running.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            drag(pager);
            // Exactly one call is running, so the later drag steps sent nothing more.
            assertEquals(1, calls());
        }
        // An empty page at the end of the category and an HTTP error both end the spinner.
        try (AutoCloseable api = apiAnswering(200, "{\"success\":true,\"extras\":{\"Data\":[]}}")) {
            drag(pager);
        }
        assertEquals(View.GONE, spinner.getVisibility());
        try (AutoCloseable api = apiAnswering(500, "")) {
            drag(pager);
        }
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void leavingTheNewsTabBeforeItsCategoriesArriveKeepsTheAppRunning() throws Exception {
        Intent main = signInWithLanguage(newPhone(), R.id.relative_english_normal);
        MainActivity activity;
        try (AutoCloseable api = apiAnswering(0, "")) {
            // The categories request is still held when the screen switches to the search tab.
            activity = openTab(launch(MainActivity.class, main), R.id.nav_search);
        }
        assertEquals("Search", text(activity, R.id.title));
    }

    @Test
    public void aRecreatedMainScreenKeepsTheTabItShowed() {
        Intent main = signInWithLanguage(newPhone(), R.id.relative_english_normal);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(main).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        openTab(screen.get(), R.id.nav_search);
        // recreate destroys and rebuilds the activity. The fragment manager then restores
        // whichever fragment held the frame.
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof SearchFragment);
    }

    @Test
    public void theListFormOfTheNewsTabPagesOnceAndStartsEachCategoryAtItsFirstArticle() throws Exception {
        String phone = newPhone();
        Intent main = signInWithLanguage(phone, R.id.relative_kannada_normal);
        List<CategoriesResponse.Datum> cats = api().categories(storedSession()).execute().body().getExtras().getData();
        // Eight articles, fewer than the 20 of a page, so the strip's second category can be
        // checked after paging.
        for (int i = 0; i < 8; i++) {
            post(cats.get(0).getCategoryID(), phone + " first " + i);
        }
        post(cats.get(1).getCategoryID(), phone + " second");
        // Nothing in the app opens NewsFragment; it takes the news tab's place here.
        MainActivity activity = launch(MainActivity.class, main);
        // commitNow runs the replacement at once, so the list views below can be found right away.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new NewsFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_news);
        RecyclerView strip = activity.findViewById(R.id.recycler_categories);
        waitFor(() -> list.getChildCount() > 0);
        // Held: scrolling on at the bottom while the next page is asked for sends no more requests.
        try (AutoCloseable api = apiAnswering(0, "")) {
            // Scrolls to the bottom, a small step back, then two steps forward. Reaching the end
            // again must not send a second request while the first is held.
            list.scrollBy(0, 10000);
            list.scrollBy(0, -30);
            list.scrollBy(0, 10);
            list.scrollBy(0, 10);
            assertEquals(1, calls());
        }
        // An HTTP error ends the loading dialog; the next category starts at its first article.
        try (AutoCloseable api = apiAnswering(500, "")) {
            strip.getChildAt(1).performClick();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the normal server back, clicking again loads the category. Its first row is its
        // only article.
        strip.getChildAt(1).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(phone + " second", text(list.getChildAt(0), R.id.txt_headliner));
        // Leaving it before its categories arrive.
        try (AutoCloseable api = apiAnswering(0, "")) {
            // A fresh NewsFragment asks for categories under a held answer and is replaced by the
            // search tab at once.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new NewsFragment()).commitNow();
            openTab(activity, R.id.nav_search);
        }
    }

    /** Calls of the app's Retrofit client still waiting for their answer. */
    private static int calls() {
        // runningCallsCount counts calls the OkHttp dispatcher has started but not finished, so
        // one held request counts as 1.
        return ((OkHttpClient) RestApiClient.getClient().callFactory()).dispatcher().runningCallsCount();
    }

    /** Drags the pager on past the page it shows, in small steps as a finger moves. */
    private static void drag(ViewPager pager) {
        // Three steps of -20 px move the content 60 px toward the next page, and endFakeDrag lets
        // the pager settle.
        pager.beginFakeDrag();
        for (int i = 0; i < 3; i++) {
            pager.fakeDragBy(-20);
        }
        pager.endFakeDrag();
    }

    static APIService api() {
        // A new APIService on the app's own client, so test requests share its base URL and
        // dispatcher.
        return RestApiClient.getClient().create(APIService.class);
    }

    static String pref(String key) {
        // Reads a value the app stored in its PREF_NAME preferences.
        return SharedPrefsData.getString(RuntimeEnvironment.getApplication(), key, Constants.PREF_NAME);
    }

    /** Posts a YouTube article in the signed-in user's language, as the post news tab does. */
    private static void post(String categoryId, String title) throws Exception {
        // Starts from the stored session, so the article is posted as the signed-in user.
        JsonObject o = storedSession();
        o.addProperty(Constants.Language, pref(Constants.Language));
        o.addProperty(Constants.CategoryID, categoryId);
        o.addProperty("Title", title);
        o.addProperty("Description", "About " + title);
        // Article_Type 2 goes with the YouTube link field, so no image upload is needed.
        o.addProperty("Article_Type", 2);
        o.addProperty("Article_News_YouTube_Link", "https://youtu.be/dQw4w9WgXcQ");
        assertTrue(api().addArticle(o).execute().body().getSuccess());
    }

    /** The page the pager shows now. */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays pages side by side, one page width apart, so only the shown page's
            // left edge equals the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }
}
