/*
 * Checks that each of the three choices on the frame-choice screen runs the pick-and-crop flow and
 * starts the matching editor with the cropped file. The photo sizes used are 30x50 for portrait,
 * 50x30 for landscape and 30x30 for profile.
 */
package com.telnobex.firetext.photoframes.firephotoeffects;

import static com.telnobex.firetext.photoframes.firephotoeffects.AppStartActivityTest.pickAndCrop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ChooseFrameActivityTest {

    @Test
    public void eachChoiceOpensItsEditorWithTheCroppedPhoto() throws IOException {
        ChooseFrameActivity choose = Robolectric.buildActivity(ChooseFrameActivity.class).setup().get();
        assertEditor(pickAndCrop(choose, R.id.iv_portrait, 30, 50), MainActivityC.class, true);
        assertEditor(pickAndCrop(choose, R.id.iv_landscape, 50, 30), MainActivityC.class, false);
        // Profile goes to ProfileActivity and sends false for extra_portrait.
        assertEditor(pickAndCrop(choose, R.id.iv_profile, 30, 30), ProfileActivity.class, false);
    }

    static void assertEditor(Intent intent, Class<?> editor, boolean portrait) {
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails either way.
        assertEquals(portrait, intent.getBooleanExtra("extra_portrait", !portrait));
        assertTrue(new File(intent.getStringExtra("extra_image_path")).isFile());
    }
}
