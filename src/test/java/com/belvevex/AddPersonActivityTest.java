/*
 * Robolectric tests that drive AddPersonActivity and check the people rows XmasDbAdapter stores
 * for the year 2031, with a database opened before and closed after each test. One test adds a
 * person, choosing the icon by running ImagePickerActivity with the request the activity starts
 * and feeding its result back. Another edits an existing person and checks both the stored row and
 * the Person handed back in the result intent. The last one checks that bad names and budgets are
 * refused without closing the screen.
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
import android.view.ViewGroup;

import com.belvevex.databinding.ActivityAddPersonBinding;
import com.belvevex.databinding.ActivityImagePickerBinding;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Person;
import com.belvevex.utils.PersonIconUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddPersonActivityTest {
    private XmasDbAdapter db;

    @Before
    public void open() {
        db = new XmasDbAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void addsAPersonWithAnIconPickedFromTheGridToTheSelectedYear() {
        // The selectedYear extra decides which year the new person is stored under, which is why
        // getAllPeople(2031) finds them.
        AddPersonActivity activity = start(new Intent().putExtra("selectedYear", 2031));
        ActivityAddPersonBinding binding = bind(activity);

        binding.imgPersonImagePicker.performClick();
        // The request the activity started is reused to build the picker, so the picker sees
        // exactly what the activity sent.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        ActivityImagePickerBinding grid = ActivityImagePickerBinding.bind(
                ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0));
        // The grid offers one cell per entry in PersonIconUtil.ICON_IDS.
        assertEquals(PersonIconUtil.ICON_IDS.length, grid.gridview.getAdapter().getCount());
        // Clicking position 5 must finish the picker, whose result code and intent are then
        // delivered to the person screen.
        grid.gridview.performItemClick(null, 5, 5);
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        // The image view shows the drawable for index 5, while the row stores the index itself
        // ("5") rather than the resource id.
        assertEquals(PersonIconUtil.getDrawableIntFromIndex(5).intValue(),
                shadowOf(binding.imgPersonImagePicker.getDrawable()).getCreatedFromResId());

        binding.txtPersonName.setText("Grandma");
        binding.txtBudget.setText("40.5");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(List.of("Grandma"), column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_NAME));
        assertEquals(List.of("5"), column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_ICON));
        // The budget "40.5" is read back from the row as "40.5".
        assertEquals(List.of("40.5"), column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_BUDGET));
    }

    @Test
    public void editingSavesTheChangesAndHandsThePersonBack() {
        int id = (int) db.createPerson("Tom", 25f, 2031, 3);
        // The Person's arguments follow ShopFragment's reading order: id, name, budget, icon and
        // position.
        AddPersonActivity activity = start(new Intent().putExtra("person", new Person(id, "Tom", 25f, 3, 0)));
        ActivityAddPersonBinding binding = bind(activity);
        assertEquals("Tom", binding.txtPersonName.getText().toString());
        // A budget of 25f is shown as "25", and the icon shown comes from index 3.
        assertEquals("25", binding.txtBudget.getText().toString());
        assertEquals(PersonIconUtil.getDrawableIntFromIndex(3).intValue(),
                shadowOf(binding.imgPersonImagePicker.getDrawable()).getCreatedFromResId());

        binding.txtPersonName.setText("Thomas");
        // An empty budget is accepted and saved as 0, as the last assertion checks.
        binding.txtBudget.setText("");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        // The edited Person comes back under "person", the extra that ViewPersonFragment reads
        // after a successful edit.
        Person edited = (Person) shadowOf(activity).getResultIntent().getSerializableExtra("person");
        assertEquals("Thomas", edited.getName());
        assertEquals(List.of("Thomas"), column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_NAME));
        assertEquals(List.of("0"), column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_BUDGET));
    }

    @Test
    public void anEmptyNameOrABadBudgetIsRefused() {
        AddPersonActivity activity = start(new Intent().putExtra("selectedYear", 2031));
        ActivityAddPersonBinding binding = bind(activity);
        // A name of only spaces counts as empty. Its error is set on the text field itself, while
        // the budget error goes on tilBudget.
        binding.txtPersonName.setText("   ");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertNotNull(binding.txtPersonName.getError());

        binding.txtPersonName.setText("Uncle");
        // "1.2.3" is not a number. Once the name is valid, its error is cleared, so each save
        // checks each field again.
        binding.txtBudget.setText("1.2.3");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertNotNull(binding.tilBudget.getError());
        assertNull(binding.txtPersonName.getError());

        // With a valid budget but an empty name, the budget error is cleared and the save is still
        // refused.
        binding.txtPersonName.setText("");
        binding.txtBudget.setText("12");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertNull(binding.tilBudget.getError());

        assertFalse(activity.isFinishing());
        // None of the three saves wrote a person for 2031 or closed the screen.
        assertTrue(column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_NAME).isEmpty());
    }

    private static AddPersonActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPersonActivity.class).putExtras(extras);
        return Robolectric.buildActivity(AddPersonActivity.class, intent).setup().get();
    }

    private static ActivityAddPersonBinding bind(Activity activity) {
        return ActivityAddPersonBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
