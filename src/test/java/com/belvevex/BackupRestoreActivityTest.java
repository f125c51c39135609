/*
 * Tests restore and backup in BackupRestoreActivity against a real XmasDbAdapter database. Setup
 * saves a person named Backup, copies the database file into the cache folder as good.db, writes a
 * plain-text notes.txt, then swaps Backup for Current, so the name the list shows tells which data
 * is live. A restore picks a content Uri whose name comes from the nested Documents provider and
 * whose bytes are registered on the shadow content resolver. Its outcome is read from the latest
 * toast through awaitMessage. Backup is followed through Google sign-in's started activity, fed a
 * canceled result and then a successful one.
 */
package com.belvevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.belvevex.db.XmasDbAdapter;
import com.belvevex.db.XmasDbAdapterTest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreActivityTest {
    /**
     * Authority under which Documents is registered in setup; restore builds every picked Uri
     * under it.
     */
    private static final String AUTHORITY = "com.belvevex.test.documents";
    /**
     * Computed once per test instance, so people are written and read back for the same year.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    private BackupRestoreActivity activity;

    /** Names the files of the cache folder as a document app names a picked file. */
    public static class Documents extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            if (file(uri).exists()) {
                cursor.addRow(new Object[] {uri.getLastPathSegment()});
            }
            return cursor;
        }

        private File file(Uri uri) {
            // Maps the Uri's last path segment to a file of that name in the cache folder.
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void start() throws Exception {
        // The provider must be registered before the activity can query names under AUTHORITY.
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // a backup made while the list held Backup, then the list as it is now
        XmasDbAdapter db = new XmasDbAdapter(RuntimeEnvironment.getApplication()).open();
        // The id is kept so this person can be deleted once the copy has been taken.
        long backupId = db.createPerson("Backup", 10, year, 1);
        // Closing before the copy means the file is copied with no connection open on it.
        db.close();
        // The copy is the database as it holds only Backup, which makes good.db a valid backup.
        Files.copy(RuntimeEnvironment.getApplication().getDatabasePath("applicationdata").toPath(),
                new File(cache, "good.db").toPath());
        // Bytes that are not a database, for the bad-file case.
        Files.write(new File(cache, "notes.txt").toPath(), "not a database".getBytes());
        db.open();
        db.deletePerson((int) backupId);
        db.createPerson("Current", 20, year, 2);
        db.close();
        // Built last, so the activity starts with the list holding only Current.
        activity = Robolectric.buildActivity(BackupRestoreActivity.class).setup().get();
    }

    @Test
    public void restoringAGoodFileReplacesTheList() throws Exception {
        // The success message carries the display name served by Documents' query.
        assertEquals(activity.getString(R.string.restore_success, "good.db"), restore("good.db"));
        // Only Backup remains, so a restore replaces the list instead of merging into it.
        assertEquals(List.of("Backup"), people());
    }

    @Test
    public void aFileThatIsNoBackupOrCannotBeReadKeepsTheList() throws Exception {
        assertEquals(activity.getString(R.string.restore_bad_file, "notes.txt"), restore("notes.txt"));
        assertEquals(List.of("Current"), people());

        // Cleared so awaitMessage waits for a new toast instead of returning the previous one.
        ShadowToast.reset();
        // missing.db has no cache file, so no stream is registered and the query yields no name;
        // the message is the generic failure with no file name in it.
        assertEquals(activity.getString(R.string.restore_failed), restore("missing.db"));
        assertEquals(List.of("Current"), people());
    }

    @Test
    public void backupSignsInToGoogleFirstAndReportsAFailure() throws Exception {
        activity.findViewById(R.id.backup_button).performClick();
        // The first click starts the sign-in activity for a result instead of backing up at once.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());

        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // A canceled sign-in ends as backup_failed.
        assertEquals(activity.getString(R.string.backup_failed), awaitMessage());

        // signed in, the backup goes to Drive for the account, whose token needs Google Play services
        ShadowToast.reset();
        activity.findViewById(R.id.backup_button).performClick();
        signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The account and a success status go into the extras the sign-in result is built from.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("elf@example.com", "com.google"));
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertEquals(activity.getString(R.string.backup_failed), awaitMessage());
    }

    /**
     * Clicks restore, expects an ACTION_OPEN_DOCUMENT picker, delivers RESULT_OK with the content
     * Uri as data, and returns the message the activity shows.
     */
    private String restore(String fileName) throws Exception {
        activity.findViewById(R.id.restore_button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + fileName);
        // its content as the picked document's provider would serve it
        File file = new File(activity.getCacheDir(), fileName);
        if (file.exists()) {
            // The shadow resolver serves this stream when the Uri is opened; Documents only
            // supplies the name.
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        return awaitMessage();
    }

    /** The file is read on DriveServiceHelper's own thread; its result comes back to this one. */
    private static String awaitMessage() throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the main looper each time so
        // a result posted from the other thread can run and show its toast.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> people() {
        // A fresh adapter, closed after reading, gives the names for this year as they stand in
        // the database.
        XmasDbAdapter db = new XmasDbAdapter(RuntimeEnvironment.getApplication()).open();
        List<String> names = XmasDbAdapterTest.column(db.getAllPeople(year), XmasDbAdapter.PEOPLE_NAME);
        db.close();
        return names;
    }
}
