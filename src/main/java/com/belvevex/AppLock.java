package com.belvevex;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Covers the app with the password dialog while the password lock is on. The app starts locked,
 * and it locks again when no screen of its own resumes shortly after one pauses, that is when the
 * user comes back from outside the app. Every activity calls lockIfNeeded on resume and onPause on
 * pause.
 */
public class AppLock {

    /** Longest gap between one screen pausing and the next resuming that still counts as in-app. */
    static final long LEAVE_TIMEOUT_MS = 2000;

    private static final String DIALOG_TAG = "password_dialog";

    private static final AppLock INSTANCE = new AppLock();

    private boolean mLocked = true;
    private long mPausedAt = -1;

    public static AppLock getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the password dialog over the activity if the lock is on and the app is locked.
     */
    public void lockIfNeeded(FragmentActivity activity) {
        if (mPausedAt >= 0 && SystemClock.elapsedRealtime() - mPausedAt > LEAVE_TIMEOUT_MS) {
            mLocked = true;
        }
        mPausedAt = -1;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!sharedPref.getBoolean(activity.getString(R.string.pref_password_enabled), false)) {
            // nothing to unlock, so a lock turned on now does not ask at once for the new password
            mLocked = false;
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (mLocked && fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            PasswordDialogFragment dialog = new PasswordDialogFragment();
            dialog.setCancelable(false);
            dialog.show(fragmentManager, DIALOG_TAG);
        }
    }

    public void onPause() {
        mPausedAt = SystemClock.elapsedRealtime();
    }

    public void onFailedAttempt() {
        mLocked = true;
    }

    public void onSuccessfulAttempt() {
        mLocked = false;
    }
}
