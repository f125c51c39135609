package com.belvevex;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.belvevex.databinding.ActivityChangePasswordBinding;

/**
 * Changes the password of the account that locks the app. The current password is checked by
 * signing in with it before the new one is set.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    private ActivityChangePasswordBinding binding;

    private FirebaseAuth mAuth;
    private String mEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_change_password);

        mAuth = FirebaseAuth.getInstance();
        mEmail = PreferenceManager.getDefaultSharedPreferences(this)
                .getString(getString(R.string.pref_email), "");
        binding.tvChangingPasswordFor.setText(getString(R.string.changing_password_for, mEmail));

        binding.updatePasswordBtn.setOnClickListener((v) -> {
            String currentPassword = binding.txtCurrentPassword.getText().toString();
            String newPassword = binding.txtNewPassword.getText().toString();
            String confirmPassword = binding.txtNewPasswordConfirm.getText().toString();
            // One dialog per press, in the order EnablePasswordActivity checks its fields
            if (TextUtils.isEmpty(currentPassword)) {
                showError(getString(R.string.error_enter_current_password));
            } else if (TextUtils.isEmpty(newPassword)) {
                showError(getString(R.string.dialog_error_noNewPassword));
            } else if (!newPassword.equals(confirmPassword)) {
                showError(getString(R.string.dialog_error_newPassword));
            } else if (newPassword.length() < 6) {
                showError(getString(R.string.error_new_password_min_length));
            } else {
                changePassword(currentPassword, newPassword);
            }
        });
    }

    /**
     * Signs in with the current password, then sets the new one
     */
    private void changePassword(String currentPassword, String newPassword) {
        binding.changePasswordProgressBar.setVisibility(ProgressBar.VISIBLE);
        mAuth.signInWithEmailAndPassword(mEmail, currentPassword).addOnCompleteListener(this, (task) -> {
            if (!task.isSuccessful()) {
                binding.changePasswordProgressBar.setVisibility(ProgressBar.INVISIBLE);
                showError(getString(R.string.password_doesnt_match_existing));
                return;
            }
            mAuth.getCurrentUser().updatePassword(newPassword).addOnCompleteListener(this, (update) -> {
                binding.changePasswordProgressBar.setVisibility(ProgressBar.INVISIBLE);
                if (update.isSuccessful()) {
                    Toast.makeText(this, getString(R.string.password_changed), Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, getString(R.string.error_generic_exception, update.getException()),
                            Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    private void showError(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title)
                .setMessage(message)
                .setNeutralButton(R.string.dialog_close, null).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLock.getInstance().lockIfNeeded(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLock.getInstance().onPause();
    }
}
