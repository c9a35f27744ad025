/*
 * Robolectric tests of the home screen: its top icons, the rate dialog shown on back, and the
 * start flow from picking through cropping to the editor. The screen's started intents are read
 * one at a time from its shadow's queue. writePhoto and pickAndCrop are shared with other test
 * classes that drive the same pick-and-crop flow.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own home activity taken
     * through create, start and resume.
     */
    final AppStartActivity home = Robolectric.buildActivity(AppStartActivity.class).setup().get();

    /**
     * Writes a blank bitmap of the given size as a JPEG to photo.jpg in the cache, replacing any
     * earlier one, and returns the file.
     */
    static File writePhoto(Context context, int width, int height) throws IOException {
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /**
     * Clicks the view, answers the picker with a photo of that size, runs the cropper, hands its
     * result back and returns what the screen then starts.
     */
    static Intent pickAndCrop(Activity activity, int viewId, int width, int height) throws IOException {
        // The file has to exist before the picker's result points at it.
        File photo = writePhoto(activity, width, height);
        activity.findViewById(viewId).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a file: Uri to the written photo.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadow.getNextStartedActivity();
        // The cropper library's own activity runs on the crop intent, so the result code and
        // intent handed back are the ones it produces.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).create().get());
        // receiveResult matches the result to the request code the screen used when starting the
        // crop.
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        // Null when the screen started nothing after the crop.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void topIconsOpenStoreListingPolicyMoreAppsAndShare() {
        // The rate icon opens the store listing address that ends in this package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), clickAndGetUri(R.id.iv_rate));
        assertEquals(home.getString(R.string.privacy_policy_url), clickAndGetUri(R.id.iv_policy));
        // No interstitial can load here, so More opens the developer's apps at once.
        assertEquals(home.getString(R.string.more_apps_url), clickAndGetUri(R.id.iv_more));

        // Share wraps a text send intent in a chooser, so the intent started is the chooser.
        home.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
    }

    String clickAndGetUri(int viewId) {
        home.findViewById(viewId).performClick();
        // Takes the next started intent off the queue, so calls in sequence see each click's
        // intent in turn.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void backAsksToRateBeforeLeaving() {
        // The negative button only dismisses: nothing starts and home stays open.
        AlertDialog dialog = pressBackAndClick(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // The neutral button opens the store listing but keeps home open.
        pressBackAndClick(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=" + home.getPackageName()));
        assertFalse(home.isFinishing());

        // Only the positive button finishes home.
        pressBackAndClick(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    AlertDialog pressBackAndClick(int button) {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs work posted by the click before the test checks the outcome.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void startNowCropsThePickedPhotoSquareAndOpensTheEditor() throws IOException {
        // A 60x40 photo comes back from the crop as 40x40, a square bounded by the shorter side.
        Intent editor = pickAndCrop(home, R.id.iv_start_now, 60, 40);
        assertEquals(MainActivityC.class.getName(), editor.getComponent().getClassName());
        // The default of true makes a missing extra fail, since home must send false.
        assertFalse(editor.getBooleanExtra("extra_portrait", true));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image's size, without decoding its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.getStringExtra("extra_image_path"), bounds);
        assertEquals(40, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
    }

    @Test
    public void failedCropShowsItsError() {
        // The cropper is given a Uri to a file that doesn't exist, so its result carries an error
        // whose message names the file.
        Intent crop = new Intent().setData(Uri.fromFile(new File("missing.jpg")));
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).create().get());
        // The error result goes straight to home under the cropper's request code.
        home.onActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, cropper.getResultCode(), cropper.getResultIntent());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.jpg"));
    }

    @Test
    public void cancelledPickStartsNothing() {
        home.findViewById(R.id.iv_start_now).performClick();
        // A cancelled pick returns no data and must not lead to a crop.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void myAlbumOpensTheGallery() {
        home.findViewById(R.id.iv_myalbum).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
