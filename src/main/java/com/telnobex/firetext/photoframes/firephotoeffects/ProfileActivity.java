package com.telnobex.firetext.photoframes.firephotoeffects;

/**
 * Profile editor: the editor of MainActivityC with the profile frames.
 */
public class ProfileActivity extends MainActivityC {

    @Override
    protected int getFramesMode() {
        return FramesActivity.MODE_FRAMES_PROFILE;
    }
}
