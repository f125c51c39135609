/*
 * Backs up the app's database file ("applicationdata") to the root of the user's Drive and opens a
 * user-picked document through the Storage Access Framework. Both background methods submit their
 * work to one single-thread executor, so they run one at a time in call order and report the
 * result or exception through the returned Task. The caller launches the intent from
 * createFilePickerIntent, then passes the Uri it returns to openFileUsingStorageAccessFramework.
 */
package com.belvevex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A utility for performing read/write operations on Drive files via the REST API and opening a
 * file picker UI via Storage Access Framework.
 */
public class DriveServiceHelper {
    /**
     * One worker thread carries out every Drive and content-resolver call made through this
     * helper, keeping them off the calling thread.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;

    public DriveServiceHelper(Drive driveService) {
        mDriveService = driveService;
    }

    /**
     * Creates a backup file of the application database in the user's Drive.
     */
    public Task<String> createNewBackupFile(final Context context) {
        // The upload takes two requests: create an empty file with metadata to get its ID, then
        // update that ID with the database bytes.
        return Tasks.call(mExecutor, () -> {
            Date currentTime = Calendar.getInstance().getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The timestamp is accurate to the second, so backups made in different seconds get
            // different names.
            String newFileName = "Christmas List Backup - " + sdf.format(currentTime);
            File metadata = new File()
                    .setParents(Collections.singletonList("root"))
                    .setMimeType("application/octet-stream")
                    .setName(newFileName);

            File googleFile = mDriveService.files().create(metadata).execute();
            if (googleFile == null) {
                // Throwing inside the callable fails the returned Task with this exception instead
                // of going on without a file ID.
                throw new IOException("Null result when requesting file creation.");
            }

            String googleFileId = googleFile.getId();

            // Reads the raw database file at the path Android gives for the named database in this
            // app's context.
            java.io.File dbFile = new java.io.File(context.getDatabasePath("applicationdata").getPath());

            File fileMetadata = new File()
                    .setName(newFileName);

            byte[] bytearr = new byte[(int) dbFile.length()];
            FileInputStream fis = new FileInputStream(dbFile);
            fis.read(bytearr);
            fis.close();
            ByteArrayContent mediaContent = new ByteArrayContent("application/octet-stream",
                    bytearr);

            mDriveService.files().update(googleFileId, fileMetadata,
                    mediaContent).execute();

            // The Task resolves to the Drive ID of the newly created backup file.
            return googleFileId;
        });
    }

    /**
     * Returns an {@link Intent} for opening the Storage Access Framework file picker.
     */
    public Intent createFilePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");

        return intent;
    }

    /**
     * Opens the file at the {@code uri} returned by a Storage Access Framework {@link Intent}
     * created by {@link #createFilePickerIntent()} using the given {@code contentResolver}.
     */
    public Task<Pair<String, InputStream>> openFileUsingStorageAccessFramework(
            ContentResolver contentResolver, Uri uri) {
        return Tasks.call(mExecutor, () -> {
            String fileName;


            // try-with-resources closes the cursor on both the success path and the throwing path.
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // The file name comes from the display-name column of the first row.
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                } else {
                    throw new IOException("Empty cursor returned for file.");
                }
            }

            // The stream is returned still open, so whoever takes the Task's result must close it.
            InputStream is = contentResolver.openInputStream(uri);

            return Pair.create(fileName, is);
        });
    }
}
