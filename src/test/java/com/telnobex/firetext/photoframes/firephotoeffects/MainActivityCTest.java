/*
 * Tests the editor: it opens on a 50x50 photo, asks FramesActivity for the mode that matches the
 * editor class and extra, and saves the framed image into the album, which GalleryActivity then
 * lists. The last test expects an empty grid when nothing has been saved.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import static com.telnobex.firetext.photoframes.firephotoeffects.AppStartActivityTest.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityCTest {

    /**
     * Generic so that ProfileActivity opens through the same helper; each call writes a fresh
     * 50x50 photo.
     */
    static <T extends MainActivityC> T openEditor(Class<T> editor, boolean portrait) throws IOException {
        File photo = writePhoto(RuntimeEnvironment.getApplication(), 50, 50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor)
                .putExtra("extra_image_path", photo.getPath()).putExtra("extra_portrait", portrait);
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    /**
     * Taps Frames and returns the mode that FramesActivity is asked for.
     */
    static int clickFrames(MainActivityC editor) {
        editor.findViewById(R.id.btn_frames).performClick();
        Intent frames = shadowOf(editor).getNextStartedActivity();
        assertEquals(FramesActivity.class.getName(), frames.getComponent().getClassName());
        // Always answers with portrait_frame_1, whatever the mode, so a frame is applied before
        // any save.
        shadowOf(editor).receiveResult(frames, Activity.RESULT_OK, new Intent().putExtra("image_id", R.drawable.portrait_frame_1));
        // A default of -1 makes a missing mode fail.
        return frames.getIntExtra(FramesActivity.EXTRA_MODE, -1);
    }

    @Test
    public void editorSavesThePhotoWithItsFrameToTheAlbum() throws IOException {
        MainActivityC editor = openEditor(MainActivityC.class, true);
        // extra_portrait true gives a portrait screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, editor.getRequestedOrientation());
        assertEquals(FramesActivity.MODE_FRAMES_PORTRAIT, clickFrames(editor));
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(editor.getString(R.string.saved), ShadowToast.getTextOfLatestToast());

        File[] album = GalleryActivity.getAlbumDir(editor).listFiles();
        // One save leaves exactly one file in the album.
        assertEquals(1, album.length);
        Bitmap saved = BitmapFactory.decodeFile(album[0].getPath());
        // The saved image keeps the photo's 50x50 size, because the frame is drawn at the photo's
        // bounds.
        assertEquals(50, saved.getWidth());
        assertEquals(50, saved.getHeight());
        // The frame's border covers the edge of the photo, whose centre shows through.
        assertNotEquals(saved.getPixel(25, 25), saved.getPixel(1, 1));

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The gallery's grid has one item per album file.
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gv_album)).getCount());
    }

    @Test
    public void landscapeAndProfileEditorsAskForTheirFrames() throws IOException {
        MainActivityC landscape = openEditor(MainActivityC.class, false);
        // extra_portrait false gives a landscape screen and landscape frames.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
        assertEquals(FramesActivity.MODE_FRAMES_LANDSCAPE, clickFrames(landscape));
        // ProfileActivity asks for profile frames whatever the extra says.
        assertEquals(FramesActivity.MODE_FRAMES_PROFILE, clickFrames(openEditor(ProfileActivity.class, false)));
    }

    @Test
    public void emptyAlbumShowsAnEmptyGrid() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // An album with no saved files gives zero grid items.
        assertEquals(0, ((GridView) gallery.findViewById(R.id.gv_album)).getCount());
    }
}
