package com.telnobex.firetext.photoframes.firephotoeffects.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telnobex.firetext.photoframes.firephotoeffects.R;

/**
 * Store, policy and share links of the home screen; the addresses are string resources.
 */
public class SocialUtils {

    public static void moreAppsPlayStore(Activity activity) {
        view(activity, activity.getString(R.string.more_apps_url));
    }

    public static void privacyPolicy(Activity activity) {
        view(activity, activity.getString(R.string.privacy_policy_url));
    }

    /**
     * Opens the store listing of packageName.
     */
    public static void openApp(Activity activity, String packageName) {
        view(activity, activity.getString(R.string.store_app_url) + packageName);
    }

    /**
     * Shares this app's store link as text, through a chooser.
     */
    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.store_app_url) + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    private static void view(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
