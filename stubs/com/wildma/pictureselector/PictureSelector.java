// Stand-in for the PictureSelector image-picking library (not served by any registry): starts
// PictureSelectActivity for the caller's request code; the picked image's file path comes back to
// the caller's onActivityResult in the extra "image_Path".
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /** The image is cut to aspectX:aspectY around its centre and scaled to width x height (the app always crops). */
    public void selectPicture(boolean crop, int width, int height, int aspectX, int aspectY) {
        Intent intent = new Intent(activity, PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.EXTRA_WIDTH, width)
                .putExtra(PictureSelectActivity.EXTRA_HEIGHT, height)
                .putExtra(PictureSelectActivity.EXTRA_ASPECT_X, aspectX)
                .putExtra(PictureSelectActivity.EXTRA_ASPECT_Y, aspectY);
        activity.startActivityForResult(intent, requestCode);
    }
}
