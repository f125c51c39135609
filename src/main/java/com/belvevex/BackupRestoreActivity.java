package com.belvevex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belvevex.databinding.ActivityBackupRestoreBinding;
import com.belvevex.db.XmasDatabaseHelper;
import com.belvevex.utils.DriveServiceHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Backs the database up to a new file in the user's Google Drive, after a Google sign-in that
 * grants access to the files this app creates, and restores it from a file that the user picks.
 */
public class BackupRestoreActivity extends AppCompatActivity {

    private static final String LOG_TAG = "BackupRestoreActivity";
    private static final int REQUEST_CODE_SIGN_IN = 1;
    private static final int REQUEST_CODE_OPEN_DOCUMENT = 2;

    /**
     * Picking and reading a file doesn't use Drive, so until the user signs in the helper has no
     * Drive client
     */
    private DriveServiceHelper mDriveServiceHelper = new DriveServiceHelper(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityBackupRestoreBinding binding = ActivityBackupRestoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pref_backup_restore_title);

        binding.backupButton.setOnClickListener((v) -> {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                    .build();
            startActivityForResult(GoogleSignIn.getClient(this, signInOptions).getSignInIntent(),
                    REQUEST_CODE_SIGN_IN);
        });
        binding.restoreButton.setOnClickListener((v) ->
                startActivityForResult(mDriveServiceHelper.createFilePickerIntent(), REQUEST_CODE_OPEN_DOCUMENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SIGN_IN) {
            // A cancelled or failed sign-in fails this task too
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(this, this::backup)
                    .addOnFailureListener(this, (e) -> showFailure(R.string.backup_failed, e));
        } else if (requestCode == REQUEST_CODE_OPEN_DOCUMENT && resultCode == RESULT_OK && data != null) {
            restore(data.getData());
        }
    }

    /**
     * Uploads the database through a Drive client that acts for the signed-in account
     */
    private void backup(GoogleSignInAccount account) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccount(account.getAccount());
        Drive googleDriveService = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName(getString(R.string.app_name))
                .build();
        mDriveServiceHelper = new DriveServiceHelper(googleDriveService);

        mDriveServiceHelper.createNewBackupFile(this)
                .addOnSuccessListener(this, (fileId) -> showMessage(getString(R.string.backup_success)))
                .addOnFailureListener(this, (e) -> showFailure(R.string.backup_failed, e));
    }

    /**
     * Replaces the database with the picked file; one that is not a database leaves the old one
     */
    private void restore(Uri uri) {
        mDriveServiceHelper.openFileUsingStorageAccessFramework(getContentResolver(), uri)
                .addOnSuccessListener(this, (nameAndContent) -> {
                    try (InputStream content = nameAndContent.second) {
                        boolean imported = new XmasDatabaseHelper(this).importDatabase(content);
                        showMessage(getString(imported ? R.string.restore_success : R.string.restore_bad_file,
                                nameAndContent.first));
                    } catch (IOException e) {
                        showFailure(R.string.restore_failed, e);
                    }
                })
                .addOnFailureListener(this, (e) -> showFailure(R.string.restore_failed, e));
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void showFailure(int message, Exception e) {
        Log.e(LOG_TAG, getString(message), e);
        showMessage(getString(message));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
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
