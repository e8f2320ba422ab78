/*
 * Fills in the post news tab and checks what the server then holds. It covers an image post
 * cropped through the cropper library and uploaded, and a YouTube post refused until every field
 * and a YouTube link are given. It also covers an upload tried before the form's spinners load.
 * Spinner selection is made to act as on a device for each test and reset afterwards. Posted
 * articles are read back through the app's Retrofit client using the stored session.
 */
package com.brivoto.anynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoto.anynews.Pojo.ListAllArticlesResponse;
import com.brivoto.anynews.Services.APIService;
import com.brivoto.anynews.Services.RestApiClient;
import com.brivoto.anynews.Utils.Constants;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

public class PostNewsTest extends AppTestBase {

    // Robolectric's spinner otherwise calls onItemSelected on every setSelection, even of the
    // selected item, which PostNewsFragment's own onItemSelected does; Android calls it on a change.
    @Before
    public void realSpinnerSelection() {
        // Set before each test, so it applies to the spinners that test creates.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        // Cleared afterwards, so other test classes get Robolectric's default behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Picks a language, then a category of it, in the post form's spinners. */
    private static void choose(MainActivity main, int language, String firstCategory, int category) {
        Spinner languages = main.findViewById(R.id.spinnerLanguages);
        Spinner categories = main.findViewById(R.id.spinnernews_catgory);
        // Both spinners are filled from server answers. Waiting until each holds 5 entries means
        // the first language list and its categories have arrived.
        waitFor(() -> languages.getCount() == 5 && categories.getCount() == 5);
        languages.setSelection(language);
        // Choosing a language reloads the categories. Waiting for the expected first name shows
        // the new list has replaced the old one before picking by index.
        waitFor(() -> categories.getItemAtPosition(0).equals(firstCategory));
        categories.setSelection(category);
    }

    /** The articles the server lists under the category, asked for with the stored session. */
    private static List<ListAllArticlesResponse.Datum> articlesIn(String categoryId) throws IOException {
        JsonObject request = storedSession();
        request.addProperty(Constants.CategoryID, categoryId);
        // The request carries the stored session plus the category ID, as the News endpoint is
        // asked.
        ListAllArticlesResponse response = RestApiClient.getClient().create(APIService.class).News(request).execute().body();
        return response.getExtras().getData();
    }

    @Test
    public void anImagePostIsCroppedUploadedAndListedInItsCategoryAndMyPosts() throws Exception {
        String phone = newPhone();
        MainActivity main = openTab(launch(MainActivity.class, signInWithLanguage(phone, R.id.relative_english_normal)),
                R.id.navigation_post_news);
        // Language 1 with category 3 puts the post under cat-te-entertainment, which is checked
        // below.
        choose(main, 1, "రాజకీయాలు", 3);

        // The photo chooser: the crop screen asks for an image, gets a 60x30 picture and crops it square.
        File picture = new File(main.getCacheDir(), "picked.png");
        // A real 60x30 PNG that ImageIO can write and read. The square crop comes out at 30x30,
        // the shorter side.
        ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(main, R.id.relative_uploaded);
        // Tapping the upload area starts the cropper for a result. The cropper is built by hand
        // from that intent.
        IntentForResult cropRequest = shadowOf(main).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // The cropper in turn asks for an image with GET_CONTENT, answered here with the PNG's
        // file URI.
        IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Robolectric's MediaStore.getBitmap makes a blank bitmap rather than decoding; give it the crop's size.
        Uri cropped = CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri();
        BufferedImage croppedImage = ImageIO.read(new File(cropped.getPath()));
        ShadowBitmapFactory.provideWidthAndHeightHints(cropped, croppedImage.getWidth(), croppedImage.getHeight());
        // The cropper's own result code and intent go back to main, as if the cropper had
        // finished.
        shadowOf(main).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) main.findViewById(R.id.img_upload_news_pics)).getDrawable();
        assertEquals(30, shown.getBitmap().getWidth());
        assertEquals(30, shown.getBitmap().getHeight());
        waitForToast("Image uploaded successfully");

        String title = "Village fair draws crowds " + phone;
        // The phone number makes the title unique among posts on the shared server.
        type(main, R.id.edt_news_headlines, title);
        type(main, R.id.edt_news_description, "Stalls, music and a cattle show.");
        click(main, R.id.checked_terms_conditions);
        click(main, R.id.btn_upload);
        waitForToast("Posted Succesfully");

        // The server lists it in the chosen category, with the uploaded (cropped) photo.
        ListAllArticlesResponse.Datum posted = null;
        // If the title appears more than once, the last match in the list wins.
        for (ListAllArticlesResponse.Datum d : articlesIn("cat-te-entertainment")) {
            posted = title.equals(d.getTitle()) ? d : posted;
        }
        assertNotNull(posted);
        // Image250 is fetched over HTTP from the server. A 30x30 size shows the cropped image was
        // uploaded, not the 60x30 original.
        BufferedImage uploaded = ImageIO.read(new URL(posted.getArticleNewsImageData().getImage250()));
        assertEquals(30, uploaded.getWidth());
        assertEquals(30, uploaded.getHeight());

        // My posts, opened from the More tab, shows it.
        openTab(main, R.id.nav_more);
        click(main, R.id.layout_my_post);
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.recyler_my_posts);
            return list != null && list.getChildCount() == 1
                    && ((TextView) list.getChildAt(0).findViewById(R.id.txt_headlines)).getText().toString().equals(title);
        });
    }

    @Test
    public void aYouTubePostNeedsEveryFieldAndAYouTubeLink() throws Exception {
        String phone = newPhone();
        MainActivity main = openTab(launch(MainActivity.class, signInWithLanguage(phone, R.id.relative_english_normal)),
                R.id.navigation_post_news);
        // Language 3 with category 4 puts the post under cat-kn-technology, which is checked at
        // the end.
        choose(main, 3, "ರಾಜಕೀಯ", 4);
        String title = "Robot kit for schools " + phone;
        type(main, R.id.edt_news_headlines, title);
        type(main, R.id.edt_news_description, "A video of the first class.");
        click(main, R.id.checked_terms_conditions);

        // An image post without an uploaded image.
        click(main, R.id.btn_upload);
        waitForToast("Please fill All the fields");

        click(main, R.id.radio_video);
        // A link that is not a YouTube link is refused even with every other field filled.
        type(main, R.id.edt_link, "https://vimeo.com/76979871");
        click(main, R.id.btn_upload);
        waitForToast("Invalid youtube url");

        type(main, R.id.edt_link, "https://youtu.be/dQw4w9WgXcQ");
        click(main, R.id.btn_upload);
        waitForToast("Posted Succesfully");
        // get(0) is taken as the new post, since the list comes newest first.
        assertEquals(title, articlesIn("cat-kn-technology").get(0).getTitle());
    }

    @Test
    public void uploadBeforeTheLanguagesHaveLoadedAsksForEveryField() throws Exception {
        MainActivity main = openTab(launch(MainActivity.class, signInWithLanguage(newPhone(), R.id.relative_english_normal)),
                R.id.nav_search);
        // With requests held the spinners stay empty, so no language or category is chosen and the
        // otherwise filled form is still refused.
        try (AutoCloseable api = apiAnswering(0, "")) {
            openTab(main, R.id.navigation_post_news);
            type(main, R.id.edt_news_headlines, "Early post");
            type(main, R.id.edt_news_description, "Sent before the form loaded.");
            click(main, R.id.checked_terms_conditions);
            click(main, R.id.radio_video);
            type(main, R.id.edt_link, "https://youtu.be/dQw4w9WgXcQ");
            click(main, R.id.btn_upload);
            waitForToast("Please fill All the fields");
        }
    }
}
