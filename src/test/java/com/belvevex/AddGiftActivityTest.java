/*
 * Robolectric tests that drive AddGiftActivity through its views and menu and then check the rows
 * XmasDbAdapter stores. Before each test a database is opened with one person, whose id becomes
 * the personId extra, and it is closed afterwards. The tests cover adding a gift with a picked
 * picture that is copied into app storage and opened full size, editing and deleting an existing
 * gift, and refusing bad input. start builds and sets up the activity with the given extras, and
 * bind rebinds its layout from the content view's first child.
 */
package com.belvevex;

import static com.belvevex.db.XmasDbAdapterTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;

import com.belvevex.databinding.ActivityAddGiftBinding;
import com.belvevex.databinding.ActivityViewGiftPictureBinding;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.google.common.io.ByteStreams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddGiftActivityTest {
    private XmasDbAdapter db;
    private int personId;

    @Before
    public void open() {
        db = new XmasDbAdapter(RuntimeEnvironment.getApplication()).open();
        // createPerson returns a long row id, narrowed to int to match the extra and the Gift
        // constructor.
        personId = (int) db.createPerson("Mia", 30f, 2031, 1);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void addsAGiftWithAPictureCopiedIntoTheAppAndShownFullSize() throws Exception {
        AddGiftActivity activity = start(new Intent().putExtra("personId", personId));
        ActivityAddGiftBinding binding = bind(activity);

        binding.btnAddPicture.performClick();
        // Tapping the picture button must start an ACTION_GET_CONTENT request for a result, and
        // the test answers that request itself.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real image is copied from a bundled drawable into the cache directory, so the activity
        // has actual bytes to decode and copy.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (InputStream in = activity.getResources().openRawResource(R.drawable.icon_bell);
             OutputStream out = new FileOutputStream(picked)) {
            ByteStreams.copy(in, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(((BitmapDrawable) binding.imgPictureView.getDrawable()).getBitmap());

        binding.imgPictureView.performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        String picture = show.getStringExtra("picture");
        // The shown path lies under getFilesDir and has the same length as the picked file, so the
        // activity stored its own copy rather than the cache file's path.
        assertTrue(picture.startsWith(activity.getFilesDir().getPath()));
        assertEquals(picked.length(), new File(picture).length());
        // The full-size screen is started with the exact intent the activity produced, which
        // checks that the copied file decodes there too.
        ViewGiftPictureActivity full = Robolectric.buildActivity(ViewGiftPictureActivity.class, show).setup().get();
        assertNotNull(((BitmapDrawable) ActivityViewGiftPictureBinding.bind(((ViewGroup) full
                .findViewById(android.R.id.content)).getChildAt(0)).imgGiftPictureView.getDrawable()).getBitmap());

        binding.txtGiftName.setText("Scarf");
        binding.txtGiftValue.setText("19.99");
        binding.txtGiftNote.setText("red");
        binding.txtGiftLink.setText("https://shop.example/scarf");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Each check opens a fresh cursor. column (from XmasDbAdapterTest) turns one column into a
        // list of strings, so one row with name "Scarf" gives List.of("Scarf").
        assertEquals(List.of("Scarf"), column(db.getAllGiftsForPerson(personId), XmasDbAdapter.GIFTS_NAME));
        assertEquals(List.of(picture), column(db.getAllGiftsForPerson(personId), XmasDbAdapter.GIFTS_PICTURE));
        assertEquals(List.of("https://shop.example/scarf"),
                column(db.getAllGiftsForPerson(personId), XmasDbAdapter.GIFTS_LINK));
    }

    @Test
    public void editsAndDeletesAGift() {
        int id = (int) db.createGift("Book", "", null, "", 12f, personId);
        Gift gift = new Gift(id, "Book", 12f, 0, 0, "", null, personId, "", 0);
        AddGiftActivity activity = start(new Intent().putExtra("gift", gift));
        ActivityAddGiftBinding binding = bind(activity);
        // The stored value 12f is shown as "12", with no trailing fraction.
        assertEquals("12", binding.txtGiftValue.getText().toString());
        binding.txtGiftName.setText("Big book");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals(List.of("Big book"), column(db.getAllGiftsForPerson(personId), XmasDbAdapter.GIFTS_NAME));

        // The Gift passed in still holds the old name "Book"; deleting works from the same object.
        activity = start(new Intent().putExtra("gift", gift));
        shadowOf(activity).clickMenuItem(R.id.menu_delete_gift);
        // The delete item finishes the activity at once, and the row is gone by the next query.
        assertTrue(activity.isFinishing());
        assertTrue(column(db.getAllGiftsForPerson(personId), XmasDbAdapter.GIFTS_NAME).isEmpty());
    }

    @Test
    public void anEmptyNameOrABadValueIsRefusedAndANewGiftCannotBeDeleted() {
        AddGiftActivity activity = start(new Intent().putExtra("personId", personId));
        ActivityAddGiftBinding binding = bind(activity);
        // A gift started with only a personId is new, so its delete item is hidden.
        assertFalse(binding.toolbar.getMenu().findItem(R.id.menu_delete_gift).isVisible());
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertNotNull(binding.tilGiftName.getError());

        binding.txtGiftName.setText("Socks");
        // Once the name is valid, its error is cleared while the value ".." gets one, so every
        // save checks each field again.
        binding.txtGiftValue.setText("..");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertNotNull(binding.tilGiftValue.getError());
        assertNull(binding.tilGiftName.getError());
        assertNull(binding.imgPictureView.getDrawable());

        // Neither refused save closed the screen or wrote a row.
        assertFalse(activity.isFinishing());
        assertTrue(column(db.getAllGiftsForPerson(personId), XmasDbAdapter.GIFTS_NAME).isEmpty());
    }

    private static AddGiftActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGiftActivity.class).putExtras(extras);
        return Robolectric.buildActivity(AddGiftActivity.class, intent).setup().get();
    }

    private static ActivityAddGiftBinding bind(Activity activity) {
        return ActivityAddGiftBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
