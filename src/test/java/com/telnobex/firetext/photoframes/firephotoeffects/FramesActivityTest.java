/*
 * Tests the frame grid in each mode: its column count, its number of frames, and that tapping a
 * frame finishes with RESULT_OK and that frame's drawable id under "image_id". The last test
 * covers the storage gate: without read permission, the grid has no adapter until a later
 * permission result grants it.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.telnobex.firetext.photoframes.firephotoeffects.FramesActivity.MODE_FRAMES_LANDSCAPE;
import static com.telnobex.firetext.photoframes.firephotoeffects.FramesActivity.MODE_FRAMES_PORTRAIT;
import static com.telnobex.firetext.photoframes.firephotoeffects.FramesActivity.MODE_FRAMES_PROFILE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnobex.firetext.photoframes.firephotoeffects.permissions.DangerousPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {

    /**
     * The mode goes in EXTRA_MODE, as the editor sends it.
     */
    static FramesActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FramesActivity.class);
        return Robolectric.buildActivity(FramesActivity.class, intent.putExtra(FramesActivity.EXTRA_MODE, mode)).setup().get();
    }

    /**
     * With storage granted, checks the grid's columns and size, taps the second frame and returns
     * the id handed back.
     */
    static int pickSecondFrame(int mode, int columns, int frames) {
        // Both storage permissions are granted before the activity is built, so the grid is filled
        // during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        FramesActivity activity = open(mode);
        RecyclerView grid = activity.findViewById(R.id.rvFrames);
        assertEquals(columns, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(frames, grid.getAdapter().getItemCount());
        // Child 1 is the second frame; setup has already laid the grid out.
        grid.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A default of 0 makes a missing extra fail against any resource id.
        return shadowOf(activity).getResultIntent().getIntExtra("image_id", 0);
    }

    @Test
    public void portraitGridReturnsTheTappedFrame() {
        // Portrait mode shows 2 columns and 3 frames.
        assertEquals(R.drawable.portrait_frame_2, pickSecondFrame(MODE_FRAMES_PORTRAIT, 2, 3));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGridReturnsTheTappedFrame() {
        // Run in a landscape configuration, this mode shows 3 columns and 25 frames; the resource
        // name is used as it stands.
        assertEquals(R.drawable.lnadscape_frame_2, pickSecondFrame(MODE_FRAMES_LANDSCAPE, 3, 25));
    }

    @Test
    public void profileGridReturnsTheTappedFrame() {
        assertEquals(R.drawable.profile_frame_2, pickSecondFrame(MODE_FRAMES_PROFILE, 2, 3));
    }

    @Test
    public void storageIsAskedForAndTheGridWaitsForIt() {
        // Only write is granted, so read is still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        FramesActivity activity = open(MODE_FRAMES_PORTRAIT);
        // Write alone does not count as granted.
        assertFalse(DangerousPermissions.isRWPermissionsGranted(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is made under CALLBACK_RW_PERMISSION.
        assertEquals(DangerousPermissions.CALLBACK_RW_PERMISSION, request.requestCode);
        RecyclerView grid = activity.findViewById(R.id.rvFrames);

        // A denial shows the toast and leaves the grid without an adapter.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
        assertNull(grid.getAdapter());

        // A later grant for the same request fills the grid.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertNotNull(grid.getAdapter());
    }
}
