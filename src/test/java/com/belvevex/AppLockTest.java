/*
 * Drives MainTabsActivity under Robolectric through pause, a stretch of main-looper time and
 * resume, then looks for a PasswordDialogFragment among the activity's fragments to tell whether
 * the app lock appeared. Setup turns the local password on in the default shared preferences and
 * records a successful attempt on AppLock before the activity is built, so each test starts
 * unlocked. The tests chain leaveAndReturn, enter and lockDialog: stay away for a given time, type
 * into the dialog's bound views and click, then check whether the dialog is still attached.
 */
package com.belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvevex.databinding.FragmentPasswordDialogBinding;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private SharedPreferences prefs;
    private ActivityController<MainTabsActivity> controller;

    @Before
    public void lockWithLocalPassword() {
        // commit() writes synchronously, so both values are stored before setup() runs the
        // activity's lifecycle.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean(key(R.string.pref_password_enabled), true)
                .putString(key(R.string.pref_password), "secret1").commit();
        // AppLock is reached through getInstance, so its state outlives a single test; recording a
        // success here lets each test's activity start unlocked.
        AppLock.getInstance().onSuccessfulAttempt();
        // setup() takes the activity through create, start and resume, so pause and resume can be
        // driven from here on.
        controller = Robolectric.buildActivity(MainTabsActivity.class).setup();
    }

    @Test
    public void returningFromOutsideShowsTheLockUntilTheRightPassword() {
        // One second past AppLock.LEAVE_TIMEOUT_MS, far enough over the limit that the return
        // counts as coming back from outside.
        FragmentPasswordDialogBinding dialog = leaveAndReturn(AppLock.LEAVE_TIMEOUT_MS + 1000);
        assertNotNull(dialog);
        // The lock dialog must not be cancelable, so it cannot be dismissed without a password.
        assertFalse(lockDialog().isCancelable());

        enter(dialog, "secret1");
        assertNull(lockDialog());
        // moving between the app's own screens does not lock it again
        assertNull(leaveAndReturn(500));
    }

    @Test
    public void wrongOrEmptyInputShowsTheErrorAndKeepsTheLock() {
        // the last one was once a recovery password built into the app
        for (String input : new String[] {"", "secret2", "northpole-reset-2412"}) {
            // The dialog left up by the previous pass is still attached, so lockDialog finds one
            // on every pass.
            FragmentPasswordDialogBinding dialog = leaveAndReturn(AppLock.LEAVE_TIMEOUT_MS + 1000);
            enter(dialog, input);
            // The error label must show for the empty string as well as for a wrong password.
            assertEquals(View.VISIBLE, dialog.lblInvalidPassword.getVisibility());
            assertNotNull(lockDialog());
            // a failed attempt keeps the app locked, even after a short pause
            controller.pause();
            controller.resume();
            // idle(0) runs work the resume posted, such as fragment transactions, without moving
            // the clock.
            idle(0);
            assertNotNull(lockDialog());
        }
    }

    @Test
    public void forgotLocalPasswordShowsTheRecoveryText() {
        FragmentPasswordDialogBinding dialog = leaveAndReturn(AppLock.LEAVE_TIMEOUT_MS + 1000);
        // With only a local password, the forgot button reveals a recovery text instead of sending
        // anything.
        dialog.btnForgotPassword.performClick();
        assertEquals(View.VISIBLE, dialog.lblForgotPassword.getVisibility());
        // The forgot button's right edge must not pass the enter button's left edge, so the two
        // sit side by side without overlapping.
        assertTrue(dialog.btnForgotPassword.getRight() <= dialog.btnEnterPassword.getLeft());
    }

    @Test
    public void accountPasswordIsCheckedByTheSignInServiceAndCanBeReset() {
        // With pref_account_created and pref_email set, the dialog checks this account's password
        // instead of the stored local one.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lock@example.com", "account1");
        prefs.edit().putBoolean(key(R.string.pref_account_created), true)
                .putString(key(R.string.pref_email), "lock@example.com").commit();
        FragmentPasswordDialogBinding dialog = leaveAndReturn(AppLock.LEAVE_TIMEOUT_MS + 1000);

        // With an account, the forgot button sends a reset email: the toast names the address and
        // the local recovery label stays hidden.
        dialog.btnForgotPassword.performClick();
        idle(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(
                R.string.password_reset_email_sent, "lock@example.com"), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.lblForgotPassword.getVisibility());

        // "secret1" is still the stored local password, yet it is rejected, so once an account is
        // set only its password unlocks.
        enter(dialog, "secret1");
        assertEquals(View.VISIBLE, dialog.lblInvalidPassword.getVisibility());
        enter(dialog, "account1");
        assertNull(lockDialog());
    }

    @Test
    public void noDialogWhileTheLockIsOffNorRightAfterItIsTurnedOn() {
        // With the lock off, even a long absence shows no dialog.
        prefs.edit().putBoolean(key(R.string.pref_password_enabled), false).commit();
        assertNull(leaveAndReturn(AppLock.LEAVE_TIMEOUT_MS + 1000));
        prefs.edit().putBoolean(key(R.string.pref_password_enabled), true).commit();
        // Turned back on, a 500 ms absence is still too short to lock.
        assertNull(leaveAndReturn(500));
    }

    /**
     * Pauses, advances Robolectric's clock by awayMillis, resumes, then runs posted work; returns
     * the found dialog's view binding, or null when no lock dialog is attached.
     */
    private FragmentPasswordDialogBinding leaveAndReturn(long awayMillis) {
        controller.pause();
        idle(awayMillis);
        controller.resume();
        idle(0);
        Fragment dialog = lockDialog();
        // requireView throws if the fragment has no view, so only a dialog that has been shown can
        // be bound.
        return dialog == null ? null : FragmentPasswordDialogBinding.bind(dialog.requireView());
    }

    /**
     * Types the password and clicks enter; idle(0) lets whatever the click posted to the main
     * looper run before the caller asserts.
     */
    private void enter(FragmentPasswordDialogBinding dialog, String password) {
        dialog.txtPasswordPrompt.setText(password);
        dialog.btnEnterPassword.performClick();
        idle(0);
    }

    /**
     * Scans every fragment of the support manager instead of looking one up by tag, and returns
     * the first PasswordDialogFragment, or null.
     */
    private PasswordDialogFragment lockDialog() {
        FragmentActivity activity = controller.get();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PasswordDialogFragment) {
                return (PasswordDialogFragment) fragment;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // idleFor runs the tasks due within the given time while moving the clock forward; with
        // zero it runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String key(int id) {
        // Preference keys are string resources, so the test writes under the same keys by resource
        // id.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
