/*
 * Lets the user choose a frame kind (portrait, landscape or profile), then runs the same
 * pick-then-crop flow as the home screen and routes the cropped image by that kind. A click stores
 * the kind in actionType before the interstitial and picker start. When the crop finishes,
 * onActivityResult reads it back through getIntent, so the value must hold from the click until
 * the crop result. Portrait and landscape open MainActivityC with a matching extra_portrait, and
 * profile opens ProfileActivity.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telnobex.firetext.photoframes.firephotoeffects.utils.ImageFilePath;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

public class ChooseFrameActivity extends InterstitialAdActivity {

    /**
     * These are the values stored in actionType. getIntent routes any other value, including the
     * field's default 0, the same way as SCREEN_PROFILE.
     */
    public static final int SCREEN_PORTRAIT = 1;
    public static final int SCREEN_LANDSCAPE = 2;
    public static final int SCREEN_PROFILE = 3;

    /**
     * Frame kind of the last icon tapped, which getIntent reads when the crop result arrives.
     */
    int actionType;
    /**
     * Each icon records its kind before any ad or picker starts, so the value is already set when
     * the result comes back.
     */
    View.OnClickListener bottomMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_portrait:
                    actionType = SCREEN_PORTRAIT;
                    if (!showInterstitialAdWithListener(new InterstitialAdActivity.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            galleryClick();
                        }
                    }))
                        galleryClick();
                    break;
                case R.id.iv_landscape:
                    actionType = SCREEN_LANDSCAPE;
                    if (!showInterstitialAdWithListener(new InterstitialAdActivity.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            galleryClick();
                        }
                    }))
                        galleryClick();
                    break;
                case R.id.iv_profile:
                    actionType = SCREEN_PROFILE;
                    if (!showInterstitialAdWithListener(new InterstitialAdActivity.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            galleryClick();
                        }
                    }))
                        galleryClick();
                    break;
            }
        }
    };

    /**
     * Goes full screen and hides the action bar. The three frame icons share one listener, which
     * tells them apart by view id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_choose_frame);
        getSupportActionBar().hide();

        findViewById(R.id.iv_portrait).setOnClickListener(bottomMenuClick);
        findViewById(R.id.iv_landscape).setOnClickListener(bottomMenuClick);
        findViewById(R.id.iv_profile).setOnClickListener(bottomMenuClick);
        showBannerAd();
    }

    /**
     * Loads the banner into the layout's adView, and the request registers one test device id.
     */
    private void showBannerAd() {
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Uses the same two-stage handling as the home screen. A picker result starts a 1:1 crop, and
     * a crop result is turned into a path and routed by actionType. A failed crop shows its error
     * message, and other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                String path = ImageFilePath.getPath(this, resultUri);
                startActivity(getIntent(path));

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            String path = image.getPath();
            startCropActivity(path);
        }
    }

    /**
     * Chooses the next screen from actionType. For example, after the landscape icon actionType is
     * 2, so MainActivityC opens with extra_portrait false; after the profile icon it is 3, so
     * ProfileActivity opens. This private overload takes a path, so it does not replace
     * Activity.getIntent(), which takes no argument.
     */
    private Intent getIntent(String path) {
        Intent intent;
        if (actionType == SCREEN_PORTRAIT) {
            intent = new Intent(ChooseFrameActivity.this, MainActivityC.class);
            intent.putExtra("extra_portrait", true);
            intent.putExtra("extra_image_path", path);
            return intent;
        } else if (actionType == SCREEN_LANDSCAPE) {
            intent = new Intent(ChooseFrameActivity.this, MainActivityC.class);
            intent.putExtra("extra_portrait", false);
            intent.putExtra("extra_image_path", path);
            return intent;
        } else {
            intent = new Intent(ChooseFrameActivity.this, ProfileActivity.class);
            intent.putExtra("extra_portrait", false);
            intent.putExtra("extra_image_path", path);
            return intent;
        }

    }

    /**
     * Opens the picker for a single image with folder browsing; the choice returns through
     * onActivityResult.
     */
    private void galleryClick() {
        ImagePicker.create(this) // Activity or Fragment
                .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should
                // return immediate result or not.
                .folderMode(true) // folder mode
                .single()
                .start();
    }

    /**
     * Crops the picked file at a fixed 1:1 ratio, and the result comes back under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCropActivity(String imagePath) {
        CropImage.activity(Uri.fromFile(new File(imagePath)))
                .setAspectRatio(1, 1)
                .start(ChooseFrameActivity.this);
    }

}
