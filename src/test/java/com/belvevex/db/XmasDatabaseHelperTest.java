/*
 * Exercises XmasDatabaseHelper on the database file that XmasDbAdapter opens. One test writes a
 * version-1 file by hand, with people and gifts tables that lack the later columns. It checks that
 * opening the adapter upgrades that file in place, keeping the rows and giving the new columns
 * default values. The other two tests feed importDatabase a byte stream: a copy of an earlier file
 * must replace the current data, while text that is no database must return false and leave the
 * current data readable.
 */
package com.belvevex.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XmasDatabaseHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeFromVersionOneKeepsRowsAndReachesTheCurrentColumns() {
        File file = app.getDatabasePath(XmasDatabaseHelper.DATABASE_NAME);
        // The databases folder may not exist yet, and openOrCreateDatabase needs it before it can
        // create the file.
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        v1.execSQL("create table people (_id integer primary key autoincrement, name text not null,"
                + " budget real not null)");
        v1.execSQL("create table gifts (_id integer primary key autoincrement, person_id integer not null,"
                + " name text not null, value real not null, bought integer not null)");
        v1.execSQL("insert into people (name, budget) values ('Anna', 40)");
        v1.execSQL("insert into gifts (person_id, name, value, bought) values (1, 'Book', 12.5, 1)");
        // Marking the file as version 1 is what makes the helper run its upgrade when the adapter
        // opens it below.
        v1.setVersion(1);
        v1.close();

        XmasDbAdapter db = new XmasDbAdapter(app).open();
        // getAllPeople filters by year, so finding Anna under the current year shows that the
        // upgrade gave old rows that year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Cursor people = db.getAllPeople(year);
        assertTrue(people.moveToFirst());
        assertEquals("Anna", people.getString(people.getColumnIndexOrThrow("name")));
        assertEquals(40f, people.getFloat(people.getColumnIndexOrThrow("budget")), 0f);
        // These are the values the upgrade gives a person row that had no icon or position column.
        assertEquals(9999, people.getInt(people.getColumnIndexOrThrow("icon")));
        assertEquals(0, people.getInt(people.getColumnIndexOrThrow("position")));
        people.close();

        Cursor gifts = db.getAllGiftsForPerson(1);
        assertTrue(gifts.moveToFirst());
        assertEquals("Book", gifts.getString(gifts.getColumnIndexOrThrow("name")));
        assertEquals(12.5f, gifts.getFloat(gifts.getColumnIndexOrThrow("value")), 0f);
        assertEquals(1, gifts.getInt(gifts.getColumnIndexOrThrow("bought")));
        assertEquals(0, gifts.getInt(gifts.getColumnIndexOrThrow("wrapped")));
        assertNull(gifts.getString(gifts.getColumnIndexOrThrow("note")));
        assertNull(gifts.getString(gifts.getColumnIndexOrThrow("picture")));
        assertNull(gifts.getString(gifts.getColumnIndexOrThrow("link")));
        gifts.close();

        // the upgraded file takes new rows like a fresh one
        db.createGift("Pen", "n", "p", "l", 1f, 1);
        assertEquals(List.of("Book", "Pen"), XmasDbAdapterTest.column(db.getAllGiftsForPerson(1), "name"));
        db.close();
    }

    @Test
    public void importReplacesTheDatabaseWithAGoodFile() throws Exception {
        XmasDbAdapter db = new XmasDbAdapter(app).open();
        db.createPerson("Backed up", 0f, 2025, 0);
        db.close();
        File file = app.getDatabasePath(XmasDatabaseHelper.DATABASE_NAME);
        // The copy is read after close, so it holds only "Backed up"; "Added later" comes after it
        // and must vanish on import.
        byte[] backup = java.nio.file.Files.readAllBytes(file.toPath());

        db.open();
        db.createPerson("Added later", 0f, 2025, 0);
        db.close();

        assertTrue(new XmasDatabaseHelper(app).importDatabase(new ByteArrayInputStream(backup)));

        db.open();
        assertEquals(List.of("Backed up"), XmasDbAdapterTest.column(db.getAllPeople(2025), "name"));
        db.close();
    }

    @Test
    public void importOfABadFileKeepsTheOldDatabase() throws Exception {
        XmasDbAdapter db = new XmasDbAdapter(app).open();
        db.createPerson("Kept", 0f, 2025, 0);
        db.close();

        // 38 characters repeated 200 times give 7600 bytes of plain text, which is no database
        // file.
        byte[] notADatabase = "this is not a database file, only text".repeat(200)
                .getBytes(StandardCharsets.UTF_8);
        assertFalse(new XmasDatabaseHelper(app).importDatabase(new ByteArrayInputStream(notADatabase)));

        db.open();
        assertEquals(List.of("Kept"), XmasDbAdapterTest.column(db.getAllPeople(2025), "name"));
        db.close();
    }
}
