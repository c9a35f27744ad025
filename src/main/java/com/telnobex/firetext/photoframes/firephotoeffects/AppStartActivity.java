/*
 * Home screen that wires four top icons and two bottom icons to click handlers, shows a banner ad,
 * and runs a pick-then-crop flow for photos. Starting a photo can show an interstitial ad first,
 * then opens the image picker. onActivityResult receives the picked image and launches a square
 * crop. A second onActivityResult call carries the crop result and opens MainActivityC with the
 * cropped file path and extra_portrait false. Back press is intercepted by a dialog, and only its
 * Exit button leaves the screen.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telnobex.firetext.photoframes.firephotoeffects.utils.ImageFilePath;
import com.telnobex.firetext.photoframes.firephotoeffects.utils.SocialUtils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

public class AppStartActivity extends InterstitialAdActivity {

    /**
     * Handles the top icons, and only the more-apps icon is gated by an interstitial. When
     * showInterstitialAdWithListener returns false, the action runs at once here; otherwise it is
     * left to the listener's onAdClosed.
     */
    View.OnClickListener topMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_more:
                    if (!showInterstitialAdWithListener(new InterstitialAdActivity.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            SocialUtils.moreAppsPlayStore(AppStartActivity.this);
                        }
                    }))
                        SocialUtils.moreAppsPlayStore(AppStartActivity.this);
                    break;
                case R.id.iv_policy:
                    SocialUtils.privacyPolicy(AppStartActivity.this);
                    break;
                case R.id.iv_rate:
                    SocialUtils.openApp(AppStartActivity.this, getPackageName());
                    break;
                case R.id.iv_share:
                    SocialUtils.share(AppStartActivity.this);
                    break;
            }
        }
    };
    /**
     * Handles the bottom icons, and both are gated the same way as in topMenuClick. The target
     * runs from onAdClosed, or directly when the ad call returns false.
     */
    View.OnClickListener bottomMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_myalbum:
                    if (!showInterstitialAdWithListener(new InterstitialAdActivity.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(AppStartActivity.this, GalleryActivity.class));
                        }
                    }))
                        startActivity(new Intent(AppStartActivity.this, GalleryActivity.class));
                    break;
                case R.id.iv_start_now:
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
     * Goes full screen and hides the action bar. The listeners are attached after setContentView
     * because findViewById searches the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_start);
        getSupportActionBar().hide();

        findViewById(R.id.iv_rate).setOnClickListener(topMenuClick);
        findViewById(R.id.iv_policy).setOnClickListener(topMenuClick);
        findViewById(R.id.iv_share).setOnClickListener(topMenuClick);
        findViewById(R.id.iv_more).setOnClickListener(topMenuClick);
        findViewById(R.id.iv_start_now).setOnClickListener(bottomMenuClick);
        findViewById(R.id.iv_myalbum).setOnClickListener(bottomMenuClick);
        showBannerAd();
    }

    /**
     * Opens the picker for a single image with folder browsing and ReturnMode.ALL, so the
     * selection comes back through onActivityResult.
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
     * Launches the crop screen on the picked file with a fixed 1:1 aspect ratio. Its result
     * arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public void startCropActivity(String imagePath) {
        CropImage.activity(Uri.fromFile(new File(imagePath)))
                .setAspectRatio(1, 1)
                .start(AppStartActivity.this);
    }

    /**
     * Handles both stages of one flow: a crop result forwards the cropped image, and a picker
     * result starts the crop. The two checks are separate ifs, so every result is tested against
     * both, and they are told apart by the request code and by ImagePicker.shouldHandle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                // Turns the crop output URI into a file path, which MainActivityC receives as
                // extra_image_path; this screen always sends extra_portrait false.
                String path = ImageFilePath.getPath(this, resultUri);
                Intent intent = new Intent(this, MainActivityC.class);
                intent.putExtra("extra_portrait", false);
                intent.putExtra("extra_image_path", path);
                startActivity(intent);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The error message is shown for a failed crop. Any other result code, such as a
                // cancel, ends here with no action.
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Only the first image is taken, which matches single() in galleryClick.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            Image image = ImagePicker.getFirstImageOrNull(data);
            String path = image.getPath();
            startCropActivity(path);
        }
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
     * Replaces the default back behaviour. Exit dismisses the dialog and then finishes through the
     * superclass. Not Now only dismisses. Rate dismisses and calls SocialUtils.openApp with this
     * package name. The activity stays open in both of those last cases.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Rate Us With 5 Stars");
        builder.setMessage("If you enjoy our app you can support our work by rating on the market.\n" +
                "It won't take more than a minute\n" +
                "Thanks");
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The qualified super call is needed because inside the anonymous listener a plain
                // super would refer to the listener's own superclass.
                AppStartActivity.super.onBackPressed();
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SocialUtils.openApp(AppStartActivity.this, getPackageName());
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
