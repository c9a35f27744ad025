// Stand-in for the image cropper library (com.theartofdev.edmodo.cropper), which no registry here serves.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_ASPECT_RATIO = "aspect_ratio";
    static final String EXTRA_ERROR = "error";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null
                : new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private final Uri source;
        private int[] aspectRatio = {1, 1};

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            aspectRatio = new int[]{aspectRatioX, aspectRatioY};
            return this;
        }

        /**
         * In this stub the started activity shows no screen and always crops to the set ratio, 1:1
         * by default, unlike the library, whose activity lets the user choose the crop area.
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).setData(source);
            activity.startActivityForResult(intent.putExtra(EXTRA_ASPECT_RATIO, aspectRatio),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
