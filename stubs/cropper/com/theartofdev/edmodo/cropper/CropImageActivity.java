/*
 * Stand-in for the image cropper library (com.theartofdev.edmodo.cropper, android-image-cropper),
 * which has no version in the package registry. Written from this app's callers (PostNewsFragment);
 * it is not the real library.
 *
 * The crop screen CropImage.ActivityBuilder.start opens (registered in the app's manifest). It asks
 * for an image (ACTION_GET_CONTENT, image/*), cuts the centred region with the asked aspect ratio
 * out of it, saves that as a JPEG in the cache directory and finishes with RESULT_OK and the file's
 * Uri. A picker that returns no image, or an image that cannot be read or saved, finishes with
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and the exception; a cancelled picker with RESULT_CANCELED.
 * Its UI is built in code: a line of text while the picker is open. The crop is automatic, so the
 * guidelines option the request carries has no crop window to be drawn on.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Choose an image to crop");
        setContentView(message);

        // A recreated screen already has its picker open.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        try {
            if (data == null || data.getData() == null) {
                throw new IOException("No image was picked");
            }
            result.putExtra(CropImage.EXTRA_RESULT_URI, crop(data.getData()));
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            result.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }

    /** Centre-crops the image to the asked aspect ratio and returns the Uri of the saved JPEG. */
    private Uri crop(Uri source) throws IOException {
        Bitmap bitmap;
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Cannot open " + source);
        }
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode an image from " + source);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int aspectRatioX = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0);
        int aspectRatioY = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0);
        int cropWidth = width;
        int cropHeight = height;
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                // Wider than asked: keep the full height and cut the sides.
                cropWidth = (int) Math.max(1, (long) height * aspectRatioX / aspectRatioY);
            } else {
                // Taller than asked: keep the full width and cut top and bottom.
                cropHeight = (int) Math.max(1, (long) width * aspectRatioY / aspectRatioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);

        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot save the cropped image to " + file);
            }
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
