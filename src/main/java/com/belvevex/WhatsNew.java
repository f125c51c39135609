/*
 * Shows a "what's new" dialog at most once per app version code. It compares the version code
 * stored in the default preferences with that of the installed package, stores the newer code, and
 * then shows a dialog titled with the version name.
 */
package com.belvevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Shows what this version of the app brings, once for each new version.
 */
public class WhatsNew {

    private static final String PREF_LAST_VERSION = "whats_new_last_version";

    public static void showWhatsNew(Activity activity) {
        PackageInfo packageInfo;
        try {
            // The app looks up its own package. If the lookup fails, nothing is stored or shown.
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A missing key reads as 0, so the first run after install shows the dialog. For example,
        // with 12 stored and 13 installed it shows and stores 13, and the next call returns here
        // because 13 >= 13. An older installed version also returns here.
        if (prefs.getInt(PREF_LAST_VERSION, 0) >= packageInfo.versionCode) {
            return;
        }
        // The version is recorded before showing, so the dialog is not offered again for this
        // version however it is closed.
        prefs.edit().putInt(PREF_LAST_VERSION, packageInfo.versionCode).apply();

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.whats_new_title, packageInfo.versionName))
                .setMessage(R.string.whats_new_content)
                .setPositiveButton(R.string.dialog_close, null)
                .show();
    }
}
