/*
 * Runs XmasDbAdapter against a Robolectric database that is opened before each test and closed
 * after it. The tests create people and gifts, then read them back through the adapter's cursors.
 * Most reads go through column, which collects one column as strings and closes the cursor. The
 * tests cover saving and cascading deletes, per-year totals and counts, the shop list filter and
 * the list of years.
 */
package com.belvevex.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.belvevex.model.Gift;
import com.belvevex.model.Person;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XmasDbAdapterTest {
    private XmasDbAdapter db;

    @Before
    public void open() {
        db = new XmasDbAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Walks every row from the first, so an empty cursor gives an empty list; the cursor is closed
     * here, so callers must pass a fresh one each time.
     */
    public static List<String> column(Cursor c, String name) {
        List<String> values = new ArrayList<>();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        c.close();
        return values;
    }

    @Test
    public void peopleAndGiftsAreCreatedSavedAndDeletedWithTheirGifts() {
        int anna = (int) db.createPerson("Anna", 50f, 2025, 3);
        int bob = (int) db.createPerson("Bob", 20f, 2025, 4);
        db.createPerson("Carl", 10f, 2024, 5);
        int book = (int) db.createGift("Book", "blue", null, "example.com/book", 12.5f, anna);
        db.createGift("Pen", null, null, null, 2f, anna);
        db.createGift("Cap", null, null, null, 5f, bob);

        // getAllPeople keeps only the given year: Carl, made for 2024, appears only there.
        assertEquals(List.of("Anna", "Bob"), column(db.getAllPeople(2025), XmasDbAdapter.PEOPLE_NAME));
        assertEquals(List.of("Carl"), column(db.getAllPeople(2024), XmasDbAdapter.PEOPLE_NAME));

        // saving changes name, budget, icon and position, never the year
        Person annaEdited = new Person(anna, "Annie", 60f, 7, 2);
        db.savePerson(annaEdited);
        Cursor c = db.getAllPeople(2025);
        c.moveToFirst();
        // Columns are read by index, so this depends on getAllPeople returning name, budget and
        // year, then two ints, in that order. The year 2025 surviving shows that savePerson leaves
        // the year alone.
        assertEquals("Annie", c.getString(1));
        assertEquals(60f, c.getFloat(2), 0f);
        assertEquals(2025, c.getInt(3));
        assertEquals(7, c.getInt(4));
        assertEquals(2, c.getInt(5));
        c.close();

        // saving a gift keeps its bought flag; the flags change through their own setters
        db.setGiftBoughtStatus(book, 1);
        db.setGiftWrappedStatus(book, 1);
        // The 0, 0 passed here for bought and wrapped are not written: both flags stay 1 from the
        // setters above.
        db.saveGift(new Gift(book, "Novel", 14f, 0, 0, "red", "/pic.jpg", anna, "example.com/novel", 3));
        c = db.getAllGiftsForPerson(anna);
        c.moveToFirst();
        assertEquals("Novel", c.getString(c.getColumnIndexOrThrow("name")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("bought")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("wrapped")));
        assertEquals("red", c.getString(c.getColumnIndexOrThrow("note")));
        assertEquals("/pic.jpg", c.getString(c.getColumnIndexOrThrow("picture")));
        assertEquals("example.com/novel", c.getString(c.getColumnIndexOrThrow("link")));
        assertEquals(3, c.getInt(c.getColumnIndexOrThrow("position")));
        c.close();

        db.deleteGift(book);
        assertEquals(List.of("Pen"), column(db.getAllGiftsForPerson(anna), "name"));

        // Deleting Anna also removes her remaining gift Pen, while Bob's Cap stays.
        db.deletePerson(anna);
        assertEquals(List.of("Bob"), column(db.getAllPeople(2025), XmasDbAdapter.PEOPLE_NAME));
        assertTrue(column(db.getAllGiftsForPerson(anna), "name").isEmpty());
        assertEquals(List.of("Cap"), column(db.getAllGiftsForPerson(bob), "name"));
    }

    @Test
    public void statsCountOnlyTheGivenYear() {
        int anna = (int) db.createPerson("Anna", 50f, 2025, 0);
        int bob = (int) db.createPerson("Bob", 25.5f, 2025, 0);
        int old = (int) db.createPerson("Old", 99f, 2024, 0);
        int a1 = (int) db.createGift("A1", null, null, null, 10.25f, anna);
        int a2 = (int) db.createGift("A2", null, null, null, 4f, anna);
        db.createGift("B1", null, null, null, 7f, bob);
        int o1 = (int) db.createGift("O1", null, null, null, 100f, old);
        db.setGiftBoughtStatus(a1, 1);
        db.setGiftBoughtStatus(a2, 1);
        db.setGiftWrappedStatus(a2, 1);
        db.setGiftBoughtStatus(o1, 1);

        // Only 2025 counts: bought A1 at 10.25 plus A2 at 4 gives 14.25, with O1's 100 left out;
        // budgets of 50 plus 25.5 give 75.5.
        assertEquals(14.25f, db.getMoneySpentSoFar(2025), 0.001f);
        assertEquals(75.5f, db.getTotalBudget(2025), 0.001f);
        // B1 is the one unbought gift; A1 and B1 are unwrapped, so an unbought gift also counts as
        // not wrapped.
        assertEquals(1, db.getNumGiftsNotPurchased(2025));
        assertEquals(2, db.getNumGiftsNotWrapped(2025));

        // a year without people or gifts
        assertEquals(0f, db.getMoneySpentSoFar(2030), 0f);
        assertEquals(0f, db.getTotalBudget(2030), 0f);
        assertEquals(0, db.getNumGiftsNotPurchased(2030));
        assertEquals(0, db.getNumGiftsNotWrapped(2030));
    }

    @Test
    public void shopListHoldsUnboughtGiftsWithALinkOnly() {
        int anna = (int) db.createPerson("Anna", 0f, 2025, 0);
        db.createGift("Linked", null, null, "example.com", 1f, anna);
        db.createGift("NoLink", null, null, null, 1f, anna);
        db.createGift("EmptyLink", null, null, "", 1f, anna);
        int bought = (int) db.createGift("Bought", null, null, "example.com", 1f, anna);
        db.setGiftBoughtStatus(bought, 1);

        // NoLink has a null link, EmptyLink an empty one and Bought is bought, so each is filtered
        // out.
        assertEquals(List.of("Linked"), column(db.getAllUnboughtGiftsForPersonWithLink(anna), "name"));
    }

    @Test
    public void yearsAreDistinctAndNewestFirst() {
        // With no people the result is an empty array, not null.
        assertArrayEquals(new int[0], db.getAllYears());
        db.createPerson("A", 0f, 2023, 0);
        db.createPerson("B", 0f, 2025, 0);
        db.createPerson("C", 0f, 2024, 0);
        db.createPerson("D", 0f, 2025, 0);
        // The two 2025 people yield one entry, and years run newest first.
        assertArrayEquals(new int[] {2025, 2024, 2023}, db.getAllYears());
    }
}
