/*
 * Drives DriveServiceHelper.createNewBackupFile against a Drive client built on a mock HTTP
 * transport, so no network is used. Each request the client sends is logged in three parallel
 * lists (method and URL, metadata text, raw body) and answered with one fixed reply. One test
 * checks the create, start-upload and upload sequence for a backup of the database file. The other
 * checks that a refused create fails the task and stops there.
 */
package com.belvevex.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belvevex.db.XmasDbAdapter;
import com.google.android.gms.tasks.Task;
import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpRequest;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.google.api.services.drive.Drive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriveServiceHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The three lists are filled together, so the same index names the same request.
     */
    private final List<String> requests = new ArrayList<>();
    private final List<String> metadata = new ArrayList<>();
    private final List<byte[]> bodies = new ArrayList<>();

    /** A Drive client whose requests are recorded and answered with the given status. */
    private Drive drive(int status) {
        MockHttpTransport transport = new MockHttpTransport() {
            @Override
            public LowLevelHttpRequest buildRequest(String method, String url) {
                return new MockLowLevelHttpRequest(url) {
                    @Override
                    public LowLevelHttpResponse execute() throws IOException {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        // Requests without a body have no streaming content, hence the check.
                        if (getStreamingContent() != null) {
                            getStreamingContent().writeTo(body);
                        }
                        requests.add(method + " " + url);
                        metadata.add(getContentAsString());
                        bodies.add(body.toByteArray());
                        // Every request gets this same reply. The Location header is where the
                        // resumable upload sends its data, and the id backup-1 names the file in
                        // the PATCH URL and the task result.
                        return new MockLowLevelHttpResponse().setStatusCode(status)
                                .addHeader("Location", "https://www.googleapis.com/upload/session-1")
                                .setContentType("application/json").setContent("{\"id\": \"backup-1\"}");
                    }
                };
            }
        };
        return new Drive.Builder(transport, new GsonFactory(), null).setApplicationName("test").build();
    }

    @Test
    public void aBackupIsANewFileInTheDriveRootWithTheDatabaseAsContent() throws Exception {
        // Writing a person makes sure the database file exists and has content to upload.
        XmasDbAdapter db = new XmasDbAdapter(app).open();
        db.createPerson("Anna", 40, 2026, 1);
        db.close();

        Task<String> task = new DriveServiceHelper(drive(200)).createNewBackupFile(app);
        await(task);
        assertEquals("backup-1", task.getResult());
        assertEquals(List.of("POST https://www.googleapis.com/drive/v3/files",
                "PATCH https://www.googleapis.com/upload/drive/v3/files/backup-1?uploadType=resumable",
                "PUT https://www.googleapis.com/upload/session-1"), requests);
        assertTrue(metadata.get(0), metadata.get(0).matches(".*\"name\":\"Christmas List Backup - "
                + "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\",\"parents\":\\[\"root\"\\].*"));
        // Index 2 is the PUT to the upload session, which must carry the bytes of the
        // applicationdata file.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("applicationdata").toPath()), bodies.get(2));
    }

    @Test
    public void aRefusedCreateFailsTheTaskWithoutAnUpload() throws Exception {
        Task<String> task = new DriveServiceHelper(drive(403)).createNewBackupFile(app);
        await(task);
        assertFalse(task.isSuccessful());
        // With 403 on the create, only that first request is sent.
        assertEquals(List.of("POST https://www.googleapis.com/drive/v3/files"), requests);
    }

    private static void await(Task<?> task) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s in all, and returns without failing if the
        // task is still running; the assertions after it then catch that.
        for (int i = 0; i < 500 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
    }
}
