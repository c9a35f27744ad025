/*
 * Shows a grid of frame drawables for the requested mode and returns the tapped frame's resource
 * id to the caller. The mode comes from extra_mode and fixes the screen orientation. The grid is
 * built only once storage read and write permission is held, either at once in onCreate or later
 * in the permission callback. displayList fills rowListItem, and onClick indexes that same list
 * with the position taken from the tapped view's tag, so the two must stay in step.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telnobex.firetext.photoframes.firephotoeffects.adapter.FramesAdapter;
import com.telnobex.firetext.photoframes.firephotoeffects.adapter.SpacesItemDecoration;
import com.telnobex.firetext.photoframes.firephotoeffects.permissions.DangerousPermissions;

import java.util.ArrayList;
import java.util.List;

public class FramesActivity extends InterstitialAdActivity implements View.OnClickListener {


    /**
     * Intent key for the mode; when the extra is absent the mode stays MODE_FRAMES_PORTRAIT.
     */
    public static final String EXTRA_MODE = "extra_mode";

    public static final int MODE_FRAMES_PORTRAIT = 0;
    public static final int MODE_FRAMES_LANDSCAPE = 1;
    public static final int MODE_FRAMES_PROFILE = 2;

    int mode;
    FramesAdapter rcAdapter;
    RelativeLayout rlRoot;

    /**
     * Drawable ids currently shown in the grid, indexed by adapter position.
     */
    List<Integer> rowListItem = new ArrayList<>();
    List<Integer> rowFillListItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the platform refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frames);

        rlRoot = findViewById(R.id.rl_root);
        mode = MODE_FRAMES_PORTRAIT;
        if (getIntent().hasExtra(EXTRA_MODE))
            mode = getIntent().getIntExtra(EXTRA_MODE, MODE_FRAMES_PORTRAIT);

        // Profile mode shares the portrait orientation, so only landscape mode turns the screen.
        if (mode == MODE_FRAMES_PORTRAIT || mode == MODE_FRAMES_PROFILE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        final AdView adView = findViewById(R.id.adView);
        final RelativeLayout rlAddContainer = findViewById(R.id.rlAddContainer);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        adView.loadAd(adRequest);
        // The banner view is made visible only when onAdLoaded fires.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // isRWPermissionsGranted is true below API 23, so on those devices the grid is built
        // immediately.
        if (DangerousPermissions.isRWPermissionsGranted(this)) {
            displayList();
        } else {
            DangerousPermissions.requestRWPermission(this);
        }
    }

    /**
     * Handles only the request code used by requestRWPermission. Only grantResults[0] is checked,
     * which corresponds to READ_EXTERNAL_STORAGE given the order of the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case DangerousPermissions.CALLBACK_RW_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    displayList();
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Chooses the list from the orientation the configuration reports at this moment. Portrait
     * gives the three portrait frames in 2 columns, and any other orientation gives the landscape
     * list in 3 columns. Profile mode then replaces the list but keeps the column count; in
     * portrait that means 2 columns of 3 profile frames.
     */
    public void displayList() {
        int orientation = getResources().getConfiguration().orientation;
        rowListItem = (orientation == Configuration.ORIENTATION_PORTRAIT) ?
                createPortraitFramesList() : createLandscapeFramesList();

        if (mode == MODE_FRAMES_PROFILE)
            rowListItem = createProfileList();

        int columnCount = orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        RecyclerView rvFrames = findViewById(R.id.rvFrames);
        rvFrames.setLayoutManager(gridLayoutManager);

        // Portrait and profile modes use the item_ofset_bg_14 spacing, and landscape mode keeps
        // item_ofset_bg.
        int itemOffset = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        if (mode == MODE_FRAMES_PORTRAIT || mode == MODE_FRAMES_PROFILE)
            itemOffset = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg_14);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(itemOffset);
        rvFrames.addItemDecoration(itemDecoration);

        // The adapter receives the same list object that onClick later reads.
        rcAdapter = new FramesAdapter(this, rowListItem);
        rcAdapter.setOnClickListener(this);
        rvFrames.setAdapter(rcAdapter);


    }

    /**
     * Builds twenty-five landscape frame drawables in display order, and onClick indexes them by
     * position.
     */
    private List<Integer> createLandscapeFramesList() {
        List<Integer> row = new ArrayList();

        row.add(R.drawable.lnadscape_frame_1);
        row.add(R.drawable.lnadscape_frame_2);
        row.add(R.drawable.lnadscape_frame_3);
        row.add(R.drawable.lnadscape_frame_4);
        row.add(R.drawable.lnadscape_frame_5);
        row.add(R.drawable.lnadscape_frame_6);
        row.add(R.drawable.lnadscape_frame_7);
        row.add(R.drawable.lnadscape_frame_8);
        row.add(R.drawable.lnadscape_frame_9);
        row.add(R.drawable.lnadscape_frame_10);
        row.add(R.drawable.lnadscape_frame_11);
        row.add(R.drawable.lnadscape_frame_12);
        row.add(R.drawable.lnadscape_frame_13);
        row.add(R.drawable.lnadscape_frame_14);
        row.add(R.drawable.lnadscape_frame_15);
        row.add(R.drawable.lnadscape_frame_16);
        row.add(R.drawable.lnadscape_frame_17);
        row.add(R.drawable.lnadscape_frame_19);
        row.add(R.drawable.lnadscape_frame_20);
        row.add(R.drawable.lnadscape_frame_21);
        row.add(R.drawable.lnadscape_frame_22);
        row.add(R.drawable.lnadscape_frame_23);
        row.add(R.drawable.lnadscape_frame_24);
        row.add(R.drawable.lnadscape_frame_25);
        row.add(R.drawable.lnadscape_frame_26);


        return row;
    }


    /**
     * Three portrait frames; this list is used whenever the configuration reports portrait.
     */
    private List<Integer> createPortraitFramesList() {
        List<Integer> row = new ArrayList();

        row.add(R.drawable.portrait_frame_1);
        row.add(R.drawable.portrait_frame_2);
        row.add(R.drawable.portrait_frame_3);

        return row;
    }

    /**
     * Three profile frames, which replace the orientation-based list in profile mode.
     */
    private List<Integer> createProfileList() {
        List<Integer> row = new ArrayList();

        row.add(R.drawable.profile_frame_1);
        row.add(R.drawable.profile_frame_2);
        row.add(R.drawable.profile_frame_3);

        return row;
    }


    /**
     * The view's tag must hold an Integer adapter position within rowListItem. The chosen drawable
     * id goes back under image_id with RESULT_OK, and the screen closes.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        int frameResId = rowListItem.get(position);
        Intent intent = new Intent();
        intent.putExtra("image_id", frameResId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
