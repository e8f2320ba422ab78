/*
 * Stand-in for the image cropper library (com.theartofdev.edmodo.cropper, android-image-cropper),
 * which has no version in the package registry. Written from this app's callers (PostNewsFragment);
 * it is not the real library.
 *
 * The real CropImageView is the cropping widget. The stand-in's CropImageActivity crops without a
 * widget, so only the Guidelines option that CropImage.ActivityBuilder takes is here.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    /** When the crop window's guidelines are shown. */
    public enum Guidelines {
        ON,
        ON_TOUCH,
        OFF
    }
}
