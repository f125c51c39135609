/*
 * Tests ChangePasswordActivity against FirebaseAuth. Each test creates an account under a unique
 * address, stores that address under pref_email and starts the activity, whose layout root is
 * bound through ActivityChangePasswordBinding. press fills the current, new and confirm fields,
 * clicks update and drains the main looper. Outcomes are read from whether the activity finishes,
 * its result code, the latest toast or alert dialog, and whether signsIn succeeds with a given
 * password.
 */
package com.belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.belvevex.databinding.ActivityChangePasswordBinding;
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
public class ChangePasswordActivityTest {
    /** A new account for each test, as the sign-in service keeps its accounts. */
    private final String email = "change" + System.nanoTime() + "@example.com";

    private ChangePasswordActivity activity;
    private ActivityChangePasswordBinding binding;

    @Before
    public void start() {
        // The account's current password is mistletoe1, the one each test starts from.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "mistletoe1");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.pref_email), email)
                .commit();
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The first child of android.R.id.content is the inflated layout's root, which bind needs.
        binding = ActivityChangePasswordBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void changesTheAccountPasswordAfterCheckingTheCurrentOne() {
        assertTrue(binding.tvChangingPasswordFor.getText().toString().contains(email));
        // The current password is right and the new one matches its confirmation.
        press("mistletoe1", "mistletoe2", "mistletoe2");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        // Both sign-ins together show the service now holds the new password and no longer the old
        // one.
        assertTrue(signsIn("mistletoe2"));
        assertFalse(signsIn("mistletoe1"));
    }

    @Test
    public void eachBadFieldOrAWrongCurrentPasswordGetsItsDialog() {
        // Rows pair with messages by index: empty current, empty new, confirm differing, a
        // three-character password below the minimum, and a wrong current password.
        String[][] fields = {{"", "abcdef", "abcdef"}, {"mistletoe1", "", ""},
                {"mistletoe1", "abcdef", "abcdeg"}, {"mistletoe1", "abc", "abc"},
                {"mistletoe9", "abcdef", "abcdef"}};
        int[] messages = {R.string.error_enter_current_password, R.string.dialog_error_noNewPassword,
                R.string.dialog_error_newPassword, R.string.error_new_password_min_length,
                R.string.password_doesnt_match_existing};
        // Each pass sets all three fields again, so no input carries over from the case before.
        for (int i = 0; i < messages.length; i++) {
            press(fields[i][0], fields[i][1], fields[i][2]);
            assertEquals(activity.getString(messages[i]),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // None of these cases finish the activity or change the account's password.
        assertFalse(activity.isFinishing());
        assertTrue(signsIn("mistletoe1"));
    }

    private void press(String current, String newPassword, String confirm) {
        binding.txtCurrentPassword.setText(current);
        binding.txtNewPassword.setText(newPassword);
        binding.txtNewPasswordConfirm.setText(confirm);
        binding.updatePasswordBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean signsIn(String password) {
        // Reads isSuccessful on the returned task at once, without waiting on it.
        return FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).isSuccessful();
    }
}
