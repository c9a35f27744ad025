/*
 * Editor screen that decodes the photo named by the path extra and shows it, with two buttons.
 * Frames starts FramesActivity for a result, and Save writes the shown image as a JPEG into the
 * album directory. The chosen frame comes back as a drawable id, and getFramedPhoto paints it over
 * a fresh copy of the unframed photo, so a new choice replaces the old frame instead of stacking
 * on it. getFramesMode sets both the screen orientation and the frame set requested, and
 * subclasses override it.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Editor: shows the cropped photo of extra_image_path, lays the frame chosen in FramesActivity over
 * it, and saves both as one image into the album that GalleryActivity shows.
 */
public class MainActivityC extends InterstitialAdActivity implements View.OnClickListener {

    /**
     * Request code that lets onActivityResult tell the frame picker's answer apart from other
     * results.
     */
    static final int REQUEST_FRAME = 1;

    /**
     * The decoded original, never drawn on, so every newly chosen frame starts from the plain
     * photo.
     */
    Bitmap photo;
    /**
     * What is shown and what Save writes.
     */
    Bitmap framedPhoto;
    ImageView ivPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only landscape mode gets a landscape screen; portrait mode and a subclass returning
        // profile mode both get portrait.
        setRequestedOrientation(getFramesMode() == FramesActivity.MODE_FRAMES_LANDSCAPE ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_c);

        // Both fields hold one bitmap until a frame is chosen, so Save before any choice writes
        // the plain photo.
        framedPhoto = photo = BitmapFactory.decodeFile(getIntent().getStringExtra("extra_image_path"));
        ivPhoto = findViewById(R.id.iv_photo);
        ivPhoto.setImageBitmap(photo);
        findViewById(R.id.btn_frames).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    /**
     * The frames offered: portrait ones when extra_portrait is true, landscape ones otherwise.
     */
    protected int getFramesMode() {
        // A missing extra counts as false, so the editor falls back to landscape frames.
        return getIntent().getBooleanExtra("extra_portrait", false) ?
                FramesActivity.MODE_FRAMES_PORTRAIT : FramesActivity.MODE_FRAMES_LANDSCAPE;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_frames:
                Intent intent = new Intent(this, FramesActivity.class);
                // The mode tells FramesActivity which set of frames to list.
                intent.putExtra(FramesActivity.EXTRA_MODE, getFramesMode());
                startActivityForResult(intent, REQUEST_FRAME);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current image as it is.
        if (requestCode == REQUEST_FRAME && resultCode == RESULT_OK) {
            // The result carries the frame's drawable resource id under "image_id".
            framedPhoto = getFramedPhoto(data.getIntExtra("image_id", 0));
            ivPhoto.setImageBitmap(framedPhoto);
        }
    }

    /**
     * The photo with the frame drawn over it at the photo's size.
     */
    private Bitmap getFramedPhoto(int frameResId) {
        // Canvas drawing needs a mutable bitmap, and copying keeps photo unframed.
        Bitmap framed = photo.copy(Bitmap.Config.ARGB_8888, true);
        Drawable frame = ContextCompat.getDrawable(this, frameResId);
        // The frame is stretched to the whole copy, so a 50x50 photo gets the frame drawn over
        // 0..50 on both axes, whatever the drawable's own size.
        frame.setBounds(0, 0, framed.getWidth(), framed.getHeight());
        frame.draw(new Canvas(framed));
        return framed;
    }

    private void save() {
        // Named by the current time in milliseconds and placed in the album directory, so
        // GalleryActivity lists it.
        File file = new File(GalleryActivity.getAlbumDir(this), System.currentTimeMillis() + ".jpg");
        // The stream is closed whether compressing succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            framedPhoto.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On failure the exception's message is shown in place of the saved message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
