/*
 * Robolectric tests that drive the settings screen through the PreferenceFragment it places in
 * content_frame, then check the default shared preferences, started intents, dialogs and Firebase
 * sign-in state. start() builds a new activity and refreshes the fragment reference, and find()
 * and click() always act on the most recent screen. click() drains the main looper after each tap,
 * so dialogs and preference writes are settled before a test asserts on them. The tests cover the
 * sort order and currency, turning the password off and on, navigation to other screens, and
 * hiding the premium category.
 */
package com.belvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.belvevex.billing.BillingService;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * The test reads every assertion back from the default preferences, so the screen must store
     * its choices there for these tests to pass.
     */
    private final BelveVexApplication app = (BelveVexApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Both fields are replaced on each start(); after a second start the helpers no longer see the
     * earlier screen.
     */
    private SettingsActivity activity;
    private PreferenceFragment fragment;

    @Test
    public void customOrderShowsTheSortingHelpAndTheCurrencySignIsKept() {
        start();
        click(R.string.pref_sorting);
        // Item 2 is the third entry of the sorting list, and it is stored as the string "2", not
        // as an int.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("2", prefs.getString(app.getString(R.string.pref_sorting), null));
        // After the custom order is chosen, the latest dialog is the help popup and no longer the
        // list that was tapped.
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(help.isShowing());
        assertEquals(app.getString(R.string.sorting_help),
                ((TextView) help.findViewById(R.id.lblSortingTip)).getText().toString());
        help.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(help.isShowing());

        // name order needs no help
        click(R.string.pref_sorting);
        // Item 0 stores "0"; the latest dialog is still the dismissed help popup, so its not
        // showing proves that no new help was opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("0", prefs.getString(app.getString(R.string.pref_sorting), null));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The reference is taken before the click so that its EditText and dialog can be reached
        // once the click opens them.
        EditTextPreference currency = (EditTextPreference) find(R.string.pref_currency);
        click(R.string.pref_currency);
        currency.getEditText().setText("€");
        ((AlertDialog) currency.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("€", prefs.getString(app.getString(R.string.pref_currency), null));
    }

    @Test
    public void turningThePasswordOffClearsItAndSignsOut() {
        // nanoTime gives each run its own address, so creating the user cannot clash with an
        // account made by an earlier run.
        String email = "settings" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "mistletoe1");
        // commit() writes synchronously, so the activity built next already sees the seeded
        // password state.
        prefs.edit().putString(app.getString(R.string.pref_password), "mistletoe1")
                .putBoolean(app.getString(R.string.pref_password_enabled), true)
                .putBoolean(app.getString(R.string.pref_account_created), true).commit();
        start();

        // The box starts checked from the seeded preference, so this click turns the password off.
        click(R.string.pref_password_enabled);

        assertFalse(((CheckBoxPreference) find(R.string.pref_password_enabled)).isChecked());
        // The default is null, so the check tells a stored empty string apart from a removed key.
        assertEquals("", prefs.getString(app.getString(R.string.pref_password), null));
        // Default true: a missing key would fail, so the key must exist and hold false.
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_password_enabled), true));
        assertFalse(prefs.getBoolean(app.getString(R.string.pref_account_created), true));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void turningThePasswordOnIsCheckedOnlyOnceEnablePasswordSucceeds() {
        start();
        CheckBoxPreference lock = (CheckBoxPreference) find(R.string.pref_password_enabled);

        // With the box unchecked, a click opens EnablePasswordActivity instead of ticking the box
        // directly.
        click(R.string.pref_password_enabled);
        Intent cancelled = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnablePasswordActivity.class.getName(), cancelled.getComponent().getClassName());
        // A cancelled result leaves the box unchecked; only the RESULT_OK below ticks it.
        shadowOf(activity).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertFalse(lock.isChecked());

        click(R.string.pref_password_enabled);
        Intent enabled = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(enabled, Activity.RESULT_OK, null);
        assertTrue(lock.isChecked());
    }

    @Test
    public void changePasswordAndBackupOpenTheirScreensAndUpGoesBack() {
        start();
        click(R.string.pref_password);
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.string.pref_backup_restore);
        assertEquals(BackupRestoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The home id is the Up button, and handling it finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBuyAttemptStaysUnpaidAndPremiumHidesItsCategory() {
        BillingService billing = app.getAppContainer().getBillingService();
        // The service is initialized before the first start so that the screen and the buy click
        // find it ready.
        billing.initializeBillingService(app);
        start();
        click(R.string.pref_buy_premium);
        assertFalse(billing.isPremium());
        assertNotNull(find(R.string.pref_premium_category));

        billing.setPremium(true);
        // A new screen is built because the category is shown or hidden while the screen is built;
        // the old fragment still holds it.
        start();
        assertNull(find(R.string.pref_premium_category));
        assertNull(find(R.string.pref_buy_premium));
    }

    private void start() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    private Preference find(int key) {
        return fragment.findPreference(app.getString(key));
    }

    private void click(int key) {
        // Passing the preference screen routes the tap through the normal preference-click path,
        // as a tap on the list would.
        find(key).performClick(fragment.getPreferenceScreen());
        idle();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including dialogs and writes posted by
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
