// Stand-in for the image cropper library (com.theartofdev.edmodo.cropper), which no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the source image to the largest centred area of the asked aspect ratio, without a screen,
 * writes it to the cache and returns its Uri; a source it can't read returns the error.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        int[] aspectRatio = getIntent().getIntArrayExtra(CropImage.EXTRA_ASPECT_RATIO);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null)
                throw new IOException("Not an image: " + getIntent().getData());
            int width = Math.min(source.getWidth(), source.getHeight() * aspectRatio[0] / aspectRatio[1]);
            int height = width * aspectRatio[1] / aspectRatio[0];
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            setResult(RESULT_OK, result.setData(Uri.fromFile(file)));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
