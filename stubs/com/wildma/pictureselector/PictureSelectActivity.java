// Stand-in for the PictureSelector image-picking library (not served by any registry): a screen
// without a view that opens the system's image picker (ACTION_GET_CONTENT, image/*), copies the
// picked image, cut and scaled as asked, to a JPEG file in the cache dir, and returns
// RESULT_OK with the file's path in the extra "image_Path"; a cancelled or unreadable pick returns
// RESULT_CANCELED.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String EXTRA_WIDTH = "width";
    static final String EXTRA_HEIGHT = "height";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    private static final String RESULT_PATH = "image_Path";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                file = save(data);
            } catch (IOException e) {
                file = null;
            }
        }
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, file.getAbsolutePath()));
        }
        finish();
    }

    private File save(Intent data) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + data.getData());
        }
        Intent request = getIntent();
        bitmap = crop(bitmap, request.getIntExtra(EXTRA_ASPECT_X, 1), request.getIntExtra(EXTRA_ASPECT_Y, 1));
        bitmap = Bitmap.createScaledBitmap(bitmap, request.getIntExtra(EXTRA_WIDTH, 0),
                request.getIntExtra(EXTRA_HEIGHT, 0), true);
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The largest aspectX:aspectY part around the image's centre. */
    private static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) {
            width = height * aspectX / aspectY;
        } else {
            height = width * aspectY / aspectX;
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
    }
}
