/*
 * Tests PersonAdapter and GiftAdapter against a real XmasDbAdapter database, with a plain Activity
 * as the context and a ListView as the parent of each row. setUp() sets the currency preference to
 * "€" before any adapter is built, so formatted amounts carry that sign. The person() and gift()
 * helpers insert database rows and build model objects with the ids they get back, which lets the
 * tests check both the rows each adapter shows and the values it writes back. positions() turns a
 * cursor into a map from name to stored position, which the drag-and-drop tests use.
 */
package com.belvevex.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvevex.R;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonAndGiftAdapterTest {
    private Activity activity;
    private XmasDbAdapter db;
    private ListView parent;

    @Before
    public void setUp() {
        // A bare Activity is enough to inflate rows and read strings and preferences.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(activity.getString(R.string.pref_currency), "€").commit();
        db = new XmasDbAdapter(activity).open();
        parent = new ListView(activity);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private Person person(String name, float budget, float... boughtValues) {
        // Every person is stored under 2025, the value later passed to getAllPeople and
        // getMoneySpentSoFar.
        int id = (int) db.createPerson(name, budget, 2025, 0);
        Person person = new Person(id, name, budget, 0, 0);
        for (float value : boughtValues) {
            // Each value makes both a database row and an in-memory gift on the Person; every gift
            // starts as not bought.
            person.getGifts().add(gift(id, "gift", value, null));
        }
        return person;
    }

    private Gift gift(int personId, String name, float value, String note) {
        int id = (int) db.createGift(name, note, null, null, value, personId);
        return new Gift(id, name, value, 0, 0, note, null, personId, null, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Map<String, Integer> positions(Cursor c) {
        Map<String, Integer> positions = new HashMap<>();
        // Reads every row into a map and closes the cursor; rows with the same name would
        // overwrite each other.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            positions.put(c.getString(c.getColumnIndexOrThrow("name")), c.getInt(c.getColumnIndexOrThrow("position")));
        }
        c.close();
        return positions;
    }

    @Test
    public void personRowsShowGiftsBoughtAndBudgetProgress() {
        // Anna has a budget of 50 and gifts of 12.5 and 30, and only the first is bought.
        Person anna = person("Anna", 50f, 12.5f, 30f);
        anna.getGifts().get(0).setBought(1);
        Person bob = person("Bob", 20f, 8f);
        bob.getGifts().get(0).setBought(1);
        Person carl = person("Carl", 0f, 5f, 5f, 5f);
        carl.getGifts().get(1).setBought(1);
        PersonAdapter adapter = new PersonAdapter(activity, R.layout.list_item_person,
                new ArrayList<>(List.of(anna, bob, carl)), db);

        View row = adapter.getView(0, null, parent);
        assertEquals("Anna", text(row, R.id.lblPersonName));
        assertEquals("1 of 2 gifts bought", text(row, R.id.lblBudget));
        // The label shows the amount bought against the budget: 12.5 gets two decimals, while the
        // whole number 50 gets none.
        assertEquals("€12.50 of €50", text(row, R.id.lblBudgetProgress));
        ProgressBar bar = row.findViewById(R.id.progressBar);
        assertEquals(50, bar.getMax());
        // The bar holds whole numbers, and 12.5 shows as 13, not 12, so the amount is rounded
        // rather than cut off.
        assertEquals(13, bar.getProgress());
        assertEquals(0, bar.getSecondaryProgress());

        // all bought: the amount moves to the secondary progress (the recycled row is reset)
        row = adapter.getView(1, row, parent);
        assertEquals("Bob", text(row, R.id.lblPersonName));
        assertEquals(20, bar.getMax());
        assertEquals(0, bar.getProgress());
        assertEquals(8, bar.getSecondaryProgress());

        // no budget: the bar counts gifts
        row = adapter.getView(2, null, parent);
        bar = row.findViewById(R.id.progressBar);
        // Carl has no budget, so the bar counts gifts: max 3 and progress 1 for the one bought,
        // while the label still shows €5 bought of €0.
        assertEquals(3, bar.getMax());
        assertEquals(1, bar.getProgress());
        assertEquals("€5 of €0", text(row, R.id.lblBudgetProgress));
    }

    @Test
    public void droppingAPersonSavesTheNewOrder() {
        ArrayList<Person> people = new ArrayList<>(List.of(person("A", 0f), person("B", 0f), person("C", 0f)));
        PersonAdapter adapter = new PersonAdapter(activity, R.layout.list_item_person, people, db);

        // Moving C from index 2 to 0 shifts A and B down, and every stored position is rewritten
        // as C=0, A=1, B=2.
        adapter.drop(2, 0);

        assertEquals("C", adapter.getItem(0).getName());
        assertEquals(Map.of("C", 0, "A", 1, "B", 2), positions(db.getAllPeople(2025)));
    }

    @Test
    public void giftRowsShowPriceAndNoteAndTheirCheckBoxesPersist() {
        int anna = (int) db.createPerson("Anna", 0f, 2025, 0);
        Gift book = gift(anna, "Book", 12.5f, "blue");
        Gift pen = gift(anna, "Pen", 3f, null);
        GiftAdapter adapter = new GiftAdapter(activity, R.layout.list_item_gift,
                new ArrayList<>(List.of(book, pen)), db);

        View row = adapter.getView(0, null, parent);
        assertEquals("Book", text(row, R.id.lblGiftName));
        assertEquals("€12.50", text(row, R.id.lblGiftValue));
        // A note is shown with a "Note: " prefix; the null note of the next gift hides the field.
        assertEquals("Note: blue", text(row, R.id.lblGiftNote));
        CheckBox bought = row.findViewById(R.id.chkBought);
        CheckBox wrapped = row.findViewById(R.id.chkWrapped);
        assertFalse(bought.isChecked());

        // Each box click updates the Gift object and its database row, as the cursor check below
        // confirms.
        bought.performClick();
        wrapped.performClick();
        assertEquals(1, book.isBought());
        assertEquals(1, book.isWrapped());
        Cursor c = db.getAllGiftsForPerson(anna);
        c.moveToFirst();
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("bought")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("wrapped")));
        c.close();

        bought.performClick();
        assertEquals(0, book.isBought());
        // Book is still wrapped but no longer bought, and the spending for 2025 is 0, so wrapping
        // alone adds nothing.
        assertEquals(0, db.getMoneySpentSoFar(2025), 0f);

        // the recycled row shows the next gift: no note, boxes reset
        row = adapter.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.lblGiftNote).getVisibility());
        assertFalse(wrapped.isChecked());
        // The reused box now belongs to Pen: the click sets Pen's flag and leaves Book untouched,
        // so the listeners follow the row's current gift.
        wrapped.performClick();
        assertEquals(1, pen.isWrapped());
        assertEquals(0, book.isBought());
        assertTrue(wrapped.isChecked());
    }

    @Test
    public void droppingAGiftSavesTheNewOrder() {
        int anna = (int) db.createPerson("Anna", 0f, 2025, 0);
        ArrayList<Gift> gifts = new ArrayList<>(List.of(gift(anna, "A", 1f, null),
                gift(anna, "B", 1f, null), gift(anna, "C", 1f, null)));
        GiftAdapter adapter = new GiftAdapter(activity, R.layout.list_item_gift, gifts, db);

        // Moving A from index 0 to 2 shifts B and C up, giving positions B=0, C=1, A=2.
        adapter.drop(0, 2);

        assertEquals(Map.of("B", 0, "C", 1, "A", 2), positions(db.getAllGiftsForPerson(anna)));
    }
}
