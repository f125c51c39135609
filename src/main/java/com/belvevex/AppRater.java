package com.belvevex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Counts the app's launches and, once it has been used often enough for long enough, asks the
 * user once to rate it.
 */
public class AppRater {

    static final int DAYS_UNTIL_PROMPT = 3;
    static final int LAUNCHES_UNTIL_PROMPT = 7;

    static final String PREF_DONT_SHOW_AGAIN = "apprater_dont_show_again";
    static final String PREF_LAUNCH_COUNT = "apprater_launch_count";
    static final String PREF_FIRST_LAUNCH = "apprater_first_launch";

    public static void app_launched(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(PREF_DONT_SHOW_AGAIN, false)) {
            return;
        }

        long launchCount = prefs.getLong(PREF_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(PREF_FIRST_LAUNCH, 0);
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        prefs.edit().putLong(PREF_LAUNCH_COUNT, launchCount).putLong(PREF_FIRST_LAUNCH, firstLaunch).apply();

        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(Context context, SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rate_title, context.getString(R.string.app_name)))
                .setMessage(context.getString(R.string.rate_message, context.getString(R.string.app_name)))
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    prefs.edit().putBoolean(PREF_DONT_SHOW_AGAIN, true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(context.getString(R.string.app_store_browser_url))));
                })
                // later starts the count again, so the app asks after as many launches and days
                .setNeutralButton(R.string.rate_later, (dialog, which) -> prefs.edit()
                        .remove(PREF_LAUNCH_COUNT).remove(PREF_FIRST_LAUNCH).apply())
                .setNegativeButton(R.string.rate_no_thanks, (dialog, which) -> prefs.edit()
                        .putBoolean(PREF_DONT_SHOW_AGAIN, true).apply())
                .show();
    }
}
