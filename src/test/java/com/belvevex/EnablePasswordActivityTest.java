/*
 * Tests the two-step flow of EnablePasswordActivity. press enters an address and clicks continue:
 * for a valid address the first press reveals the new-password fields or the existing-password
 * fields, depending on whether FirebaseAuth knows the address, and a second press with passwords
 * filled in completes. assertLockOnFor checks success through the activity finishing with
 * RESULT_OK and three default preferences. Each invalid input is checked against the message of
 * the latest alert dialog.
 */
package com.belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.databinding.ActivityEnablePasswordBinding;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnablePasswordActivityTest {
    private EnablePasswordActivity activity;
    private ActivityEnablePasswordBinding binding;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(EnablePasswordActivity.class).setup().get();
        binding = ActivityEnablePasswordBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void newAccountTurnsTheLockOn() {
        // The first press with an unknown address shows the new-password fields.
        press("new@example.com");
        assertEquals(View.VISIBLE, binding.newPasswordLayout.getVisibility());
        binding.txtNewPassword.setText("snowman1");
        binding.txtNewPasswordConfirm.setText("snowman1");
        // The second press, with matching passwords, creates the account and turns the lock on.
        press("new@example.com");

        assertLockOnFor("new@example.com");
        assertEquals(activity.getString(R.string.password_successful_new_account), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void existingAccountNeedsItsPasswordAndOffersAReset() {
        // The account exists before the first press, so the existing-password fields show instead.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old@example.com", "reindeer1");
        press("old@example.com");
        assertEquals(View.VISIBLE, binding.existingPasswordLayout.getVisibility());
        assertEquals(View.GONE, binding.newPasswordLayout.getVisibility());

        binding.txtExistingPassword.setText("reindeer2");
        // A wrong existing password brings up a dialog whose neutral button sends a reset email to
        // the address.
        press("old@example.com");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.password_doesnt_match_existing), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(activity.getString(R.string.password_reset_email_sent, "old@example.com"),
                ShadowToast.getTextOfLatestToast());
        // Sending the reset email leaves the activity open for another try.
        assertFalse(activity.isFinishing());

        binding.txtExistingPassword.setText("reindeer1");
        press("old@example.com");
        assertLockOnFor("old@example.com");
    }

    @Test
    public void eachBadFieldGetsItsDialogAndNoLock() {
        assertDialog("", R.string.dialog_error_missing_email);
        // Text that is no address gets the same message as an empty field.
        assertDialog("not an address", R.string.dialog_error_missing_email);
        // A valid address first, to reveal the new-password fields the next checks fill in.
        press("checks@example.com");
        // Pairs with messages by index: both empty, confirm differing by one letter, and three
        // characters below the minimum length.
        String[][] passwords = {{"", ""}, {"abcdef", "abcdeg"}, {"abc", "abc"}};
        int[] messages = {R.string.dialog_error_noNewPassword, R.string.dialog_error_newPassword,
                R.string.error_new_password_min_length};
        for (int i = 0; i < messages.length; i++) {
            binding.txtNewPassword.setText(passwords[i][0]);
            binding.txtNewPasswordConfirm.setText(passwords[i][1]);
            assertDialog("checks@example.com", messages[i]);
        }
        // an address made invalid again falls back to the start
        assertDialog("checks@", R.string.dialog_error_missing_email);
        assertEquals(View.GONE, binding.newPasswordLayout.getVisibility());
        assertFalse(activity.isFinishing());
        // After every failure the lock preference still reads false.
        assertFalse(prefs().getBoolean(activity.getString(R.string.pref_password_enabled), false));
    }

    private void assertDialog(String email, int message) {
        press(email);
        // Reads the most recent alert dialog, so each check compares the dialog shown by its own
        // press.
        assertEquals(activity.getString(message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private void assertLockOnFor(String email) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SharedPreferences prefs = prefs();
        assertEquals(email, prefs.getString(activity.getString(R.string.pref_email), ""));
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_password_enabled), false));
        // The account flag is set on both the new-account and the existing-account path.
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_account_created), false));
    }

    private void press(String email) {
        binding.txtEmailAddress.setText(email);
        binding.btnContinuePassword.performClick();
        // Drains the main looper so whatever the click posted has run before the caller asserts.
        idle();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
