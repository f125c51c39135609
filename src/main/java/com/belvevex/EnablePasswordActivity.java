package com.belvevex;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.belvevex.databinding.ActivityEnablePasswordBinding;
import com.belvevex.utils.PlayServicesUtil;

import java.util.List;

/**
 * Different activity flows for when the password is not yet set.
 * There is either an existing account, which then the user needs
 * to enter the password for, or if an account doesn't exist then the
 * user needs to enter the password for a new account
 */
public class EnablePasswordActivity extends AppCompatActivity {

    /**
     * Keeps track of the password state
     */
    enum PasswordState
    {
        START,
        EXISTING_ACCOUNT,
        NEW_ACCOUNT,
    }

    private ActivityEnablePasswordBinding binding;

    private FirebaseAuth mAuth;
    /**
     * mState is not kept in the saved Bundle, so a recreated activity starts again at START.
     */
    private PasswordState mState = PasswordState.START;
    /** The email that the last lookup was for */
    private String mCheckedEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEnablePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_enable_password);

        // Make sure Play Services are available
        PlayServicesUtil.checkPlayServices(this);

        mAuth = FirebaseAuth.getInstance();

        binding.btnContinuePassword.setOnClickListener((v) -> {
            String email = binding.txtEmailAddress.getText().toString();

            if (TextUtils.isEmpty(email))
            {
                new AlertDialog.Builder(EnablePasswordActivity.this)
                        .setTitle(R.string.dialog_title)
                        .setMessage(getString(R.string.dialog_error_missing_email))
                        .setNeutralButton(R.string.dialog_close, null).show();
                // Going back to START hides both password groups, so the next valid email is
                // looked up again before any password is used with it.
                toState(PasswordState.START);
                return;
            }

            // Make sure it is a valid email address
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())
            {
                new AlertDialog.Builder(EnablePasswordActivity.this)
                        .setTitle(R.string.dialog_title)
                        .setMessage(getString(R.string.dialog_error_missing_email))
                        .setNeutralButton(R.string.dialog_close, null).show();
                toState(PasswordState.START);
                return;
            }

            // The same button drives every step, and what it does depends on mState, which only
            // toState changes. The email is checked again on every press, so an email edited to
            // something invalid falls back to START and hides both password groups. One edited
            // to another valid email is looked up again first.
            if (mState != PasswordState.START && !email.equals(mCheckedEmail))
            {
                toState(PasswordState.START);
            }
            if (mState == PasswordState.START)
            {
                // Attempt to figure out if there is an existing account with this email or not
                checkEmailForExistingAccount(email);
            }
            else if (mState == PasswordState.NEW_ACCOUNT)
            {
                // Create a new account

                String newPassword = binding.txtNewPassword.getText().toString();
                String confirmPassword = binding.txtNewPasswordConfirm.getText().toString();
                // The checks run in order: empty, then mismatch, then length. Only one dialog
                // shows per press. For example, "abc" typed in both fields passes the first two
                // checks and gets the minimum-length dialog.
                if (TextUtils.isEmpty(newPassword))
                {
                    new AlertDialog.Builder(EnablePasswordActivity.this)
                            .setTitle(R.string.dialog_title)
                            .setMessage(R.string.dialog_error_noNewPassword)
                            .setNeutralButton(R.string.dialog_close, null).show();
                }
                else if (!newPassword.equals(confirmPassword))
                {
                    new AlertDialog.Builder(EnablePasswordActivity.this)
                            .setTitle(R.string.dialog_title)
                            .setMessage(R.string.dialog_error_newPassword)
                            .setNeutralButton(R.string.dialog_close, null).show();
                }
                else if (newPassword.length() < 6)
                {
                    new AlertDialog.Builder(EnablePasswordActivity.this)
                            .setTitle(R.string.dialog_title)
                            .setMessage(getString(R.string.error_new_password_min_length))
                            .setNeutralButton(R.string.dialog_close, null).show();
                }
                else
                {
                    createAccount(email, newPassword);
                }
            }
            else if (mState == PasswordState.EXISTING_ACCOUNT)
            {
                String existingPassword = binding.txtExistingPassword.getText().toString();
                if (TextUtils.isEmpty(existingPassword))
                {
                    new AlertDialog.Builder(EnablePasswordActivity.this)
                            .setTitle(R.string.dialog_title)
                            .setMessage(getString(R.string.error_enter_current_password))
                            .setNeutralButton(R.string.dialog_close, null).show();
                }
                else
                {
                    loginUser(email, existingPassword);
                }
            }
        });
    }

    /**
     * Switches the view groups depending on the state
     * @param state
     */
    private void toState(PasswordState state) {
        this.mState = state;
        switch (mState) {
            case START:
                binding.newPasswordLayout.setVisibility(View.GONE);
                binding.existingPasswordLayout.setVisibility(View.GONE);
                break;
            case NEW_ACCOUNT:
                binding.newPasswordLayout.setVisibility(View.VISIBLE);
                binding.existingPasswordLayout.setVisibility(View.GONE);
                break;
            case EXISTING_ACCOUNT:
                binding.newPasswordLayout.setVisibility(View.GONE);
                binding.existingPasswordLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks to see if the email has an existing account or one to be created
     * @param email
     */
    private void checkEmailForExistingAccount(String email) {
        mCheckedEmail = email;
        binding.createAccountProgressBar.setVisibility(ProgressBar.VISIBLE);
        // On failure mState is left unchanged, so the next press repeats this lookup. Passing the
        // activity ties the listener to it, and Play Services drops that listener once the
        // activity stops.
        mAuth.fetchSignInMethodsForEmail(email)
                .addOnCompleteListener(EnablePasswordActivity.this, (task) -> {
                    binding.createAccountProgressBar.setVisibility(ProgressBar.INVISIBLE);

                    // No sign-in methods means there is no account for this email yet
                    if (task.isSuccessful() && task.getResult() != null){
                        List<String> signInMethods = task.getResult().getSignInMethods();
                        // A null or empty list means no account exists, so a new password is asked
                        // for. Any method at all, even one that is not a password, moves to
                        // EXISTING_ACCOUNT.
                        if (signInMethods == null || signInMethods.size() == 0)
                        {
                            toState(PasswordState.NEW_ACCOUNT);
                        }
                        else
                        {
                            toState(PasswordState.EXISTING_ACCOUNT);
                        }
                    }
                    else {
                        Toast.makeText(EnablePasswordActivity.this,
                                getString(R.string.error_generic_exception, task.getException()),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Attempts to create an account with the newly entered password
     * @param email
     * @param newPassword
     */
    private void createAccount(String email, String newPassword) {
        binding.createAccountProgressBar.setVisibility(ProgressBar.VISIBLE);
        // On failure the state stays NEW_ACCOUNT, so the user can press again with the same
        // fields.
        mAuth.createUserWithEmailAndPassword(email, newPassword).addOnCompleteListener(this, (task) ->
        {
            binding.createAccountProgressBar.setVisibility(ProgressBar.INVISIBLE);
            if (task.isSuccessful())
            {
                Toast.makeText(EnablePasswordActivity.this, getString(R.string.password_successful_new_account), Toast.LENGTH_LONG).show();

                // Save the email and boolean flag for password enabled
                savePreferences(email);
                // RESULT_OK tells the caller the lock is now on. The home button returns
                // RESULT_CANCELED instead.
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                Toast.makeText(EnablePasswordActivity.this,
                        getString(R.string.error_generic_exception, task.getException()),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Attempts to login with the existing password
     * @param email
     * @param existingPassword
     */
    private void loginUser(String email, String existingPassword) {
        binding.createAccountProgressBar.setVisibility(ProgressBar.VISIBLE);
        // On failure the state stays EXISTING_ACCOUNT. The dialog lets the user retry or send a
        // reset email to the address just entered.
        mAuth.signInWithEmailAndPassword(email, existingPassword).addOnCompleteListener(EnablePasswordActivity.this, (task) ->
        {
            binding.createAccountProgressBar.setVisibility(ProgressBar.INVISIBLE);
            if (task.isSuccessful())
            {
                Toast.makeText(EnablePasswordActivity.this, getString(R.string.password_lock_enabled), Toast.LENGTH_LONG).show();

                // Save the email and boolean flag for password enabled
                savePreferences(email);
                setResult(RESULT_OK);
                finish();
            }
            else
            {
                new AlertDialog.Builder(EnablePasswordActivity.this)
                        .setTitle(R.string.dialog_title)
                        .setMessage(getString(R.string.password_doesnt_match_existing))
                        .setNeutralButton(R.string.dialog_close, null)
                        .setPositiveButton(getString(R.string.common_try_again), (dialog, which) -> {
                            // Close the dialog
                            dialog.dismiss();
                        })
                        .setNeutralButton(getString(R.string.forgot_password), (dialog, which) -> {
                            // Send a password reset email
                            sendPasswordReset(email);
                        }).show();
            }
        });
    }

    /**
     * Saves the email and flags that the password lock is enabled and an account exists
     */
    private void savePreferences(String email) {
        // This runs only after a successful create or sign-in. Readers look these values up by the
        // same string-resource keys, so the keys must stay in step.
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(EnablePasswordActivity.this).edit();
        editor.putString(getString(R.string.pref_email), email);
        editor.putBoolean(getString(R.string.pref_password_enabled), true);
        editor.putBoolean(getString(R.string.pref_account_created), true);
        // apply() changes the in-memory values at once and writes to disk later, so calling finish
        // right after still leaves the new values readable.
        editor.apply();
    }

    /**
     * Send a password reset email to the provided address
     * @param email the address to send the email to
     */
    private void sendPasswordReset(String email) {
        binding.createAccountProgressBar.setVisibility(ProgressBar.VISIBLE);
        // This listener is not tied to the activity, so it can run after finish.
        mAuth.sendPasswordResetEmail(email).addOnCompleteListener((task) -> {
            binding.createAccountProgressBar.setVisibility(ProgressBar.INVISIBLE);
            if (task.isSuccessful()) {
                // Instruct the user to check their email
                Toast.makeText(EnablePasswordActivity.this,
                        getString(R.string.password_reset_email_sent, email),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(EnablePasswordActivity.this,
                        getString(R.string.error_generic_exception, task.getException()),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the Play Services check
        if (requestCode == PlayServicesUtil.REQUEST_CODE_UPDATE_PLAY_SERVICES)
        {
            if (resultCode == RESULT_OK)
            {
                // Gets the auth instance again once the Play Services check reports success.
                mAuth = FirebaseAuth.getInstance();
            }
            else
            {
                // Close this screen
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            // Execution continues to super after finish, so the base class still sees the item.
            setResult(RESULT_CANCELED);
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // lockIfNeeded runs on every resume and AppLock.onPause on every pause. Keep the two calls
        // together if either one moves.
        AppLock.getInstance().lockIfNeeded(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLock.getInstance().onPause();
    }

}
