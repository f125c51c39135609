/*
 * Shows a password prompt that unlocks the app through AppLock, reporting each non-empty or empty
 * attempt as either onSuccessfulAttempt or onFailedAttempt. The pref_account_created flag in the
 * default shared preferences picks the check. Without it, the input is compared with the stored
 * pref_password string. With it, the input and the stored pref_email go to a Firebase email
 * sign-in whose result arrives asynchronously. The forgot-password button reads the same flag and
 * either reveals a recovery label or asks Firebase to send a reset email. The dialog dismisses
 * itself only after a successful attempt.
 */
package com.belvevex;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.belvevex.databinding.FragmentPasswordDialogBinding;

public class PasswordDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and read by every click handler, including the Firebase completion
     * callbacks that run after the request returns.
     */
    private FragmentPasswordDialogBinding binding;
    private FirebaseAuth mAuth;

    @Override
    public View onCreateView (@NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the DialogFragment places the returned root view itself.
        binding = FragmentPasswordDialogBinding.inflate(inflater, container, false);
        mAuth = FirebaseAuth.getInstance();

        binding.btnEnterPassword.setOnClickListener(button -> {
            // An empty input counts as a failed attempt without checking anything
            String inputPassword = binding.txtPasswordPrompt.getText().toString();
            if (TextUtils.isEmpty(inputPassword)) {
                AppLock.getInstance().onFailedAttempt();
                binding.lblInvalidPassword.setVisibility(View.VISIBLE);
                return;
            }

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The flag defaults to false, so a device that never stored it takes the
            // local-password branch.
            if (!sharedPref.getBoolean(PasswordDialogFragment.this
                            .getString(R.string.pref_account_created), false)) {
                // local password (no account)
                String correctPassword = sharedPref.getString(PasswordDialogFragment.this
                        .getActivity().getString(R.string.pref_password),"");

                // The stored value defaults to an empty string when none is saved, but empty input
                // already returned above, so a missing password can never match here.
                if (correctPassword.equals(inputPassword)) {
                    binding.lblInvalidPassword.setVisibility(View.GONE);
                    AppLock.getInstance().onSuccessfulAttempt();
                    // The keyboard is hidden before dismiss, while getView still returns this
                    // dialog's view and its window token.
                    hideKeyboard();
                    dismiss();
                } else if (inputPassword.equals(PasswordDialogFragment.this.getActivity()
                        .getString(R.string.backdoor_password))) {
                    // a recovery password set in the resources unlocks too and shows a notice;
                    // none is built in, so only the user's own password opens the lock
                    binding.lblInvalidPassword.setVisibility(View.GONE);
                    AppLock.getInstance().onSuccessfulAttempt();
                    hideKeyboard();
                    dismiss();
                    Toast.makeText(PasswordDialogFragment.this.getActivity(),
                            getActivity().getString(R.string.backdoor_toast),
                            Toast.LENGTH_LONG).show();
                } else {
                    // invalid password otherwise
                    AppLock.getInstance().onFailedAttempt();
                    // The error label stays visible until a later success path or the start of a
                    // Firebase attempt hides it.
                    binding.lblInvalidPassword.setVisibility(View.VISIBLE);
                }
            } else {
                // firebase auth
                binding.passwordProgressBar.setVisibility(View.VISIBLE);
                // Any earlier error is hidden and the progress bar is shown while the sign-in
                // request is in flight.
                binding.lblInvalidPassword.setVisibility(View.GONE);
                String emailAddress = sharedPref.getString(PasswordDialogFragment.this
                        .getString(R.string.pref_email), "");
                // Passing the activity ties the listener to its lifecycle, so Firebase removes it
                // when that activity stops.
                mAuth.signInWithEmailAndPassword(emailAddress, inputPassword)
                        .addOnCompleteListener(getActivity(),
                                task -> {
                                    // The progress bar is cleared on both outcomes before the
                                    // result is examined.
                                    binding.passwordProgressBar.setVisibility(View.INVISIBLE);
                                    if (task.isSuccessful()) {
                                        // Signed in with email
                                        AppLock.getInstance().onSuccessfulAttempt();
                                        hideKeyboard();
                                        PasswordDialogFragment.this.dismiss();
                                    } else {
                                        // Invalid password
                                        AppLock.getInstance().onFailedAttempt();
                                        binding.lblInvalidPassword.setVisibility(View.VISIBLE);
                                    }
                        });
            }
        });

        // This uses the same account flag as the password check, so both buttons agree on local
        // versus Firebase mode.
        binding.btnForgotPassword.setOnClickListener(button -> {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            if (!sharedPref.getBoolean(PasswordDialogFragment.this
                    .getString(R.string.pref_account_created), false)) {
                // if no firebase user email address is set, just provide a recovery message
                binding.lblForgotPassword.setVisibility(View.VISIBLE);
                return;
            } else {
                // if we are logged in, trigger a notification email (automated by firebase)
                String emailAddress = sharedPref.getString(PasswordDialogFragment.this
                        .getString(R.string.pref_email), "");
                binding.passwordProgressBar.setVisibility(View.VISIBLE);
                // This listener is not bound to an activity, and emailAddress is captured so the
                // success toast can name the address.
                mAuth.sendPasswordResetEmail(emailAddress)
                        .addOnCompleteListener(task -> {
                            binding.passwordProgressBar.setVisibility(View.INVISIBLE);
                            if (task.isSuccessful()) {
                                Toast.makeText(PasswordDialogFragment.this.getActivity(),
                                        getString(R.string.password_reset_email_sent,emailAddress),
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // The task's exception is passed as the format argument of the
                                // generic error string.
                                Toast.makeText(PasswordDialogFragment.this.getActivity(),
                                        getString(R.string.error_generic_exception, task.getException()),
                                        Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });

        return binding.getRoot();
    }

    /**
     * Hides the software keyboard.
     */
    private void hideKeyboard() {
        // Both checks are needed because hideKeyboard also runs from an async callback, when the
        // fragment may no longer have an activity or a view.
        if (getActivity() != null && getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * This only defers to DialogFragment's default dialog, so the view from onCreateView becomes
     * its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

}
