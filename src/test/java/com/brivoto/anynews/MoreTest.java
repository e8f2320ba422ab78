/*
 * Drives the More tab of the main screen through its actions: a profile photo picked from the
 * gallery or taken by camera and uploaded, a language change that relabels the tab and the bottom
 * bar, sharing, notifications, logout and My posts. Each test signs in a new user, mostly through
 * openMore, and checks views, started intents and toasts. Results of started screens are fed back
 * with receiveResult, since no real gallery, camera or chooser runs. apiAnswering swaps the
 * server's answer where a failure or a held request is needed.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Activities.ChooseLanguageActivity;
import com.brivoto.anynews.Activities.LoginActivity;
import com.brivoto.anynews.Activities.NotificationsActivity;
import com.brivoto.anynews.Activities.SplashActivity;
import com.brivoto.anynews.Utils.Allsharedpreference;
import com.brivoto.anynews.Utils.Constants;
import com.brivoto.anynews.Utils.SharedPrefsData;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.time.Duration;

public class MoreTest extends AppTestBase {

    /** Signs a new user in with English and opens the More tab. */
    static MainActivity openMore() {
        // HelpTest also uses this to reach the help screen from the tab it opens.
        MainActivity main = launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal));
        openTab(main, R.id.nav_more);
        return main;
    }

    /**
     * Gives the width of the bitmap the profile image holds, or -1 while it holds a drawable that
     * is not a bitmap. The tests give their photos distinct widths, 7 and 9, to tell which image
     * is shown.
     */
    private static int photoWidth(MainActivity main) {
        Drawable photo = ((ImageView) main.findViewById(R.id.img_upload_photo)).getDrawable();
        return photo instanceof BitmapDrawable ? ((BitmapDrawable) photo).getBitmap().getWidth() : -1;
    }

    @Test
    public void showsLabelsAndUploadsAGalleryPhotoToTheProfile() {
        MainActivity main = openMore();
        assertEquals("More", text(main, R.id.title));
        assertEquals("Change language", text(main, R.id.txtChangeLanguage));
        assertEquals("English", text(main, R.id.txt_lang));
        ImageView photo = main.findViewById(R.id.img_upload_photo);
        // Before any upload, the profile image shows the upload_photo placeholder resource.
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() == R.drawable.upload_photo);

        // Both permissions are granted before the tap, so the tap can go on to the choice dialog
        // that follows.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        photo.performClick();
        // Item 1 is the gallery choice, as the started intent is ACTION_PICK. Item 0, in the
        // camera test, gives ACTION_IMAGE_CAPTURE.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery's photo, 7 pixels wide, tells it apart from the placeholder and seed images.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // No real file backs this URI, so the hints make Robolectric decode it as a 7x5 bitmap.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 7, 5);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The photo shows straight from the result, before the upload toasts are checked.
        assertEquals(7, photoWidth(main));
        // Two toasts confirm two steps: the image upload and then the profile update.
        waitForToast("Image uploaded successfully");
        waitForToast("Profile has been updated");

        // A new More tab asks User_Profile again and shows the uploaded photo from the server.
        openTab(main, R.id.nav_more);
        // Picasso hands decoded images over in timed batches, so the clock has to move on.
        waitFor(() -> {
            // Each poll moves the main looper's clock 250 ms, so Picasso's pending batch can be
            // delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return photoWidth(main) == 7;
        });
    }

    @Test
    public void changingTheLanguageRelabelsMoreAndTheBar() {
        MainActivity main = openMore();
        click(main, R.id.layout_language);
        IntentForResult choose = shadowOf(main).getNextStartedActivityForResult();
        // The chooser is asked for a result with the indicator extra set to 2. The default of 0
        // would mean the extra was absent.
        assertEquals(2, choose.intent.getIntExtra("indicator", 0));
        // The chooser is built by hand from the captured intent, because Robolectric records the
        // start but does not run it.
        ChooseLanguageActivity language = Robolectric.buildActivity(ChooseLanguageActivity.class, choose.intent).setup().get();
        click(language, R.id.relative_hindi_normal);
        click(language, R.id.btn_continue);
        // Here Continue finishes the chooser with RESULT_OK. At sign-in, the same button starts
        // the main screen instead.
        waitFor(language::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());

        // Handing the chooser's result to the same main activity makes it relabel in place. The
        // assertions read that activity, not a recreated one.
        shadowOf(main).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(language).getResultIntent());
        assertEquals("अधिक", text(main, R.id.title));
        assertEquals("हिंदी", text(main, R.id.txt_lang));
        BottomNavigationView bar = main.findViewById(R.id.bottom_nav_view);
        assertEquals("बुकमार्क", bar.getMenu().findItem(R.id.nav_bookmark).getTitle().toString());
        assertEquals("समाचार", bar.getMenu().findItem(R.id.navigation_news).getTitle().toString());
    }

    @Test
    public void sharesTheAppAndOpensNotifications() {
        MainActivity main = openMore();
        click(main, R.id.layout_share_this_app);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is compared exactly, trailing space included.
        assertEquals("Checkout Any News App ", share.getStringExtra(Intent.EXTRA_TEXT));

        click(main, R.id.layout_notify);
        NotificationsActivity notifications = launch(NotificationsActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Notifications", text(notifications, R.id.title));
        click(notifications, R.id.img_back);
        // The back arrow finishes the notifications screen.
        assertTrue(notifications.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndSignsInAgain() {
        MainActivity main = openMore();
        click(main, R.id.card_logout);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(ask).getMessage().toString());
        // The session is cleared only after the positive button confirms the dialog.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent splash = waitForNextActivity(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Logout clears the stored session ID and sets both login flags to false.
        assertEquals("", SharedPrefsData.getString(main, Constants.SessionID, Constants.PREF_NAME));
        Allsharedpreference prefs = new Allsharedpreference(main);
        assertFalse(prefs.getShared_Booleen("IS_ALREADY_LOGIN"));
        assertFalse(prefs.getShared_Booleen("IS_USER_ALREADY_LOGIN"));

        SplashActivity start = launch(SplashActivity.class, splash);
        // With the session cleared, the splash screen goes on to login rather than to main.
        assertEquals(LoginActivity.class.getName(), waitForNextActivity(start).getComponent().getClassName());
    }

    @Test
    public void aProfileAnswerWithoutBodyShowsTheUploadPlaceholder() throws Exception {
        // Starting on the search tab means the More tab is created afresh while the failing answer
        // below is in place.
        MainActivity main = openTab(launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal)), R.id.nav_search);
        // While this is open, requests get HTTP 500 with an empty body, so the profile answer has
        // no body and the placeholder stays.
        try (AutoCloseable api = apiAnswering(500, "")) {
            openTab(main, R.id.nav_more);
            ImageView photo = main.findViewById(R.id.img_upload_photo);
            waitFor(() -> photo.getDrawable() != null && shadowOf(photo.getDrawable()).getCreatedFromResId() == R.drawable.upload_photo);
        }
    }

    @Test
    public void aCameraPhotoIsUploadedWhenTheStorageRootCannotBeListed() throws Exception {
        MainActivity main = openMore();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(main, R.id.img_upload_photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // A root that is not a directory lists as null, as a storage root does that an app can't read.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempFile("storage", ".root"));
        // The camera result carries the picture as a 9x4 bitmap in the data extra. Its width tells
        // it apart from the placeholder and from the gallery test's 7.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(9, 4, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, photo);
        assertEquals(9, photoWidth(main));
        waitForToast("Image uploaded successfully");
    }

    @Test
    public void myPostsShowsADateWithoutMillisecondsAsItCame() throws Exception {
        MainActivity main = openMore();
        // created_at has no fractional seconds, and the row is expected to show that string
        // unchanged.
        String posts = "{\"success\":true,\"extras\":{\"Data\":[{\"Article_NewsID\":\"a1\",\"Title\":\"Old post\","
                + "\"Article_Type\":1,\"Article_News_Image_Data\":{\"Image250\":\"" + SERVER.baseUrl() + "images/250/placeholder\"},"
                + "\"created_at\":\"2026-12-01T10:00:00\"}]}}";
        try (AutoCloseable api = apiAnswering(200, posts)) {
            click(main, R.id.layout_my_post);
            // My posts opens inside main, so the list view may not exist yet, hence the null
            // check.
            waitFor(() -> {
                RecyclerView list = main.findViewById(R.id.recyler_my_posts);
                return list != null && list.getChildCount() == 1;
            });
            RecyclerView list = main.findViewById(R.id.recyler_my_posts);
            assertEquals("2026-12-01T10:00:00", text(list.getChildAt(0), R.id.txt_day));
        }
    }

    @Test
    public void leavingMyPostsBeforeTheyFailKeepsTheAppRunning() throws Exception {
        MainActivity main = openMore();
        // Status 0 holds the request, so the tab is left while My posts is still waiting for its
        // answer.
        try (AutoCloseable api = apiAnswering(0, "")) {
            click(main, R.id.layout_my_post);
            openTab(main, R.id.nav_search);
        }
        // The search tab's title shows the app kept running after leaving My posts mid-request.
        assertEquals("Search", text(main, R.id.title));
    }

    @Test
    public void notificationsKeepsItsTitleBeforeAnyLanguageIsSaved() {
        // Built without an intent and with no sign-in, so no language has been stored yet.
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals("Notifications", text(notifications, R.id.title));
    }
}
