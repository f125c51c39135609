/*
 * Builds the settings screen from R.xml.preferences and attaches a listener to each entry. Turning
 * the password checkbox off clears the stored password and account flag and signs out of Firebase.
 * Turning it on rejects the change and launches EnablePasswordActivity, and onActivityResult ticks
 * the box only when that activity returns RESULT_OK. The other entries launch change-password,
 * backup/restore or the BillingService purchase flow. refreshPreferences removes the premium
 * category once BillingService reports premium.
 */
package com.belvevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.belvevex.billing.BillingService;

/**
 * This fragment represents the settings dialog. It loads
 * essential application preferences from an XML file and
 * contains logic for setting those preferences. It also
 * manages the password enabling/disabling.
 */
public class SettingsFragment extends PreferenceFragment {

	private static final String SETTINGS_LOG_TAG = "SettingsFragment";
	/**
	 * Request codes are local to this fragment, and onActivityResult acts only on
	 * ACT_ENABLE_PASSWORD.
	 */
	private static final int ACT_BACKUP_RESTORE = 1;
	private static final int ACT_ENABLE_PASSWORD = 2;
	private static final int ACT_CHANGE_PASSWORD = 3;
	private static final boolean DEBUG_IAP = false;

	private BillingService billingService;
	private FirebaseAuth mAuth;

    /**
     * Load preferences and set up their listeners
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	  addPreferencesFromResource(R.xml.preferences);
    mAuth = FirebaseAuth.getInstance();
		// The cast requires the host activity's application to be BelveVexApplication, or a
		// ClassCastException is thrown.
		this.billingService = ((BelveVexApplication) getActivity().getApplication()).getAppContainer().getBillingService();

		Preference passwordPref = findPreference(getString(R.string.pref_password_enabled));
		passwordPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				SharedPreferences sharedPref = PreferenceManager
						.getDefaultSharedPreferences(SettingsFragment.this.getActivity());

				// The checkbox delivers a Boolean, so equals(false) and equals(true) compare
				// against autoboxed values.
				if (newValue.equals(false)) {
					// delete password
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putString(getString(R.string.pref_password), "");
					editor.putBoolean(getString(R.string.pref_password_enabled), false);
					// Clearing the account flag too sends PasswordDialogFragment back to its
					// local-password branch.
					editor.putBoolean(getString(R.string.pref_account_created), false);
					editor.apply();
					if (mAuth.getCurrentUser() != null) {
						mAuth.signOut();
					}
				} else if (newValue.equals(true)) {
					// ask for a new password; the checkbox is set once that succeeds
					Intent enablePasswordIntent = new Intent(SettingsFragment.this.getActivity(), EnablePasswordActivity.class);
					startActivityForResult(enablePasswordIntent, ACT_ENABLE_PASSWORD);
					// Returning false rejects the change, so the box stays unchecked until
					// onActivityResult confirms the new password.
					return false;
				}
				// Returning true lets the preference persist the unchecked value, which matches
				// what the editor wrote above.
				return true;
			}
		});

		Preference sortPref = findPreference(getString(R.string.pref_sorting));
		sortPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// Only the value "2" opens the help dialog, and the change is accepted for every
				// value because the listener returns true.
				if (newValue.equals("2")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(SettingsFragment.this.getActivity());
					View dialogView = LayoutInflater.from(SettingsFragment.this.getActivity())
							.inflate(R.layout.dialog_sorting_help ,null);
					builder.setView(dialogView);
					builder.setNeutralButton(R.string.common_ok, new DialogInterface
							.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
						}
					});
					AlertDialog sortingHelpDialog = builder.create();
					sortingHelpDialog.show();
				}
				return true;
			}
		});

		Preference updatePasswordPref = findPreference(getString(R.string.pref_password));
		updatePasswordPref.setOnPreferenceClickListener(onClickedPreference -> {
			Intent updatePasswordIntent = new Intent(SettingsFragment.this.getActivity(),
					ChangePasswordActivity.class);
			startActivityForResult(updatePasswordIntent, ACT_CHANGE_PASSWORD);
			return true;
		});

		Preference backupPref = findPreference(getString(R.string.pref_backup_restore));
		backupPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent backupIntent = new Intent(SettingsFragment.this
						.getActivity(), BackupRestoreActivity.class);
				startActivityForResult(backupIntent, ACT_BACKUP_RESTORE);
				return true;
			}
		});

		Preference buyPreference = findPreference(getString(R.string.pref_buy_premium));
		buyPreference.setOnPreferenceClickListener(preference -> {
			// The purchase flow runs against the host activity, and returning true marks the click
			// as handled.
			this.billingService.purchaseRemoveAds(SettingsFragment.this.getActivity());
			return true; // true == successfully handled click on preference
		});
		// When the stored purchase value changes, refreshPreferences runs again so a completed
		// purchase hides the premium section right away.
		buyPreference.setOnPreferenceChangeListener((pref, newVal) -> {
			Log.d(SETTINGS_LOG_TAG, "Processing buy_premium changed for key=" + newVal);
			SettingsFragment.this.refreshPreferences();
			return true;
		});

		// This initial call hides the premium section as soon as the screen opens if the user
		// already owns premium.
		refreshPreferences();

	}

	/** Called when an activity is finished and returns a result. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(SETTINGS_LOG_TAG, "onActivityResult requestCode " + requestCode + " resultCode " + resultCode);

		if (requestCode == ACT_ENABLE_PASSWORD ) {
			// A cancelled result changes nothing, because the change listener already rejected the
			// checkbox change.
			if (resultCode == Activity.RESULT_OK) {
				CheckBoxPreference cb = (CheckBoxPreference) findPreference(getString(R.string.pref_password_enabled));
				cb.setChecked(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Update user-interface state to reflect which options have been hidden/made available */
	private void refreshPreferences() {
		if (this.billingService.isPremium()) {
			PreferenceCategory premiumCategory = (PreferenceCategory) findPreference(getString(R.string.pref_premium_category));
			Preference buyPreference = findPreference(getString(R.string.pref_buy_premium));
			// The guard skips removing the buy entry when findPreference no longer finds it on the
			// screen.
			if(buyPreference != null) {
        premiumCategory.removePreference(buyPreference);
      }
            // remove whole category
			PreferenceScreen screen = (PreferenceScreen) findPreference(getString(R.string.pref_screen));
			screen.removePreference(premiumCategory);
		}
	}
}
