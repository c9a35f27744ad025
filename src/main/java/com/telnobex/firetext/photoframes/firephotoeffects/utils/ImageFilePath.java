package com.telnobex.firetext.photoframes.firephotoeffects.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a Uri to the path of the file behind it.
 */
public class ImageFilePath {

    /**
     * A file: Uri holds its path; a content: Uri is asked for its data column. Null when the
     * provider has no such row.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(0);
        }
        return null;
    }
}
