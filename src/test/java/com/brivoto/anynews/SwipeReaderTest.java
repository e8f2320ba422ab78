/*
 * Robolectric tests of NewNewsFragment, the swipe reader. The first test fetches the stored
 * category's articles straight from the API with the session values saved at sign-in. It then
 * checks that the pager shows a fixed first page followed by one page per article, and that a
 * page's button shows the article image in a nested WebView. The second test stores an unknown
 * SessionID and expects the reader to start SplashActivity in a new, cleared task.
 */
package com.brivoto.anynews;

import static com.brivoto.anynews.NewsTabTest.api;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Fragments.NewNewsFragment;
import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class SwipeReaderTest extends AppTestBase {

    @Test
    public void swipeReaderShowsTheSeedThenTheStoredCategorysArticles() throws Exception {
        signIn(newPhone());
        // The reader reads its category from preferences, so this must be stored before launch.
        SharedPrefsData.putString(RuntimeEnvironment.getApplication(), Constants.CategoryID, "cat-en-sports", Constants.PREF_NAME);
        JsonObject request = storedSession();
        request.addProperty(Constants.CategoryID, "cat-en-sports");
        request.addProperty("limit", 30);
        // The same request the reader makes, run synchronously with limit 30, gives the expected
        // articles and their order.
        List<ListAllArticlesResponse.Datum> articles = api().News(request).execute().body().getExtras().getData();

        NewNewsFragment reader = launch(NewNewsFragment.class, new Intent());
        ViewPager pager = reader.findViewById(R.id.container);
        // Page 0 is shown before any answer arrives, with "Title 1" and "Description 2".
        assertEquals("Title 1", text(page(pager, 0), R.id.txtTitle));
        assertEquals("Description 2", text(page(pager, 0), R.id.txtDescription));
        // The adapter's count settles at one fixed page plus one page per fetched article.
        waitFor(() -> pager.getAdapter().getCount() == 1 + articles.size());

        // false switches pages without a smooth scroll, so no animation has to finish.
        pager.setCurrentItem(1, false);
        // A page fragment's view is null until it has been created, hence the wait.
        waitFor(() -> page(pager, 1).getView() != null);
        View first = page(pager, 1).getView();
        assertEquals(articles.get(0).getTitle(), text(first, R.id.txtTitle));
        assertEquals(articles.get(0).getDescription(), text(first, R.id.txtDescription));

        // The button moves the nested pager to page 1, whose WebView must be visible and have
        // loaded the article's original image URL.
        first.findViewById(R.id.button).performClick();
        ViewPager nested = first.findViewById(R.id.nestedViewPager);
        assertEquals(1, nested.getCurrentItem());
        WebView web = nested.getChildAt(1).findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(articles.get(0).getArticleNewsImageData().getImageOriginal(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anExpiredSessionSendsTheReaderBackThroughSplashInANewTask() {
        signIn(newPhone());
        // A SessionID that no sign-in issued makes the reader's first API call fail the session
        // check.
        SharedPrefsData.putString(RuntimeEnvironment.getApplication(), Constants.SessionID, "ended", Constants.PREF_NAME);
        Intent splash = waitForNextActivity(launch(NewNewsFragment.class, new Intent()));
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Both flags must be set; the mask ignores any other flags.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, splash.getFlags() & flags);
    }

    /** The ParentFragment the reader's pager holds at a position. */
    private static Fragment page(ViewPager pager, int position) {
        // Asks the adapter for the item at that position and casts it to Fragment. The item's view
        // can still be null here.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * Reads a text view inside the page fragment's view.
     */
    private static String text(Fragment page, int id) {
        return text(page.getView(), id);
    }
}
