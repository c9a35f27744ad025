/*
 * Checks and requests storage read and write permission as one pair, and treats devices below API
 * 23 as already granted. requestRWPermission uses CALLBACK_RW_PERMISSION, which the calling
 * activity's onRequestPermissionsResult must match.
 */
package com.telnobex.firetext.photoframes.firephotoeffects.permissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class DangerousPermissions {

	public static final int CALLBACK_RW_PERMISSION = 1;

	/**
	 * Below API 23 this is true, because runtime grants do not exist there. From API 23 on it is
	 * true only if both permissions are held.
	 */
	public static boolean isRWPermissionsGranted(Context context) {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermissions(context, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE))
				|| Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
	}

	/**
	 * Combines the results with AND, so once one permission is denied the remaining checks are
	 * skipped. An empty argument list yields true.
	 */
	private static boolean checkPermissions(Context context, String... permissions) {
		boolean allGranted = true;
		for (String permission : permissions) {
			allGranted = allGranted && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
		}
		return allGranted;
	}

	public static void requestRWPermission(AppCompatActivity context) {
		ActivityCompat.requestPermissions(context, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, CALLBACK_RW_PERMISSION);
	}

}
