/*
 * Robolectric tests of the screen that shows one person's gift list, run against a real
 * XmasDbAdapter database. Before each test, open() stores the person Lena with three gifts and
 * builds a matching Person, and start() launches the screen with that Person as the "person"
 * extra. Helpers read the list back through the view binding of parent_layout, and shownGifts()
 * reads the adapter's items. The tests cover results from the add-gift and edit-person screens,
 * deleting a person, the sorting preferences with drag-and-drop, sharing by mail and the ad
 * banner.
 */
package com.belvevex;

import static com.belvevex.db.XmasDbAdapterTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.belvevex.databinding.FragmentViewPersonBinding;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;
import com.google.android.gms.ads.AdView;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPersonActivityTest {
    /**
     * A new connection is opened before each test and closed after it.
     */
    private XmasDbAdapter db;
    /**
     * A test may reassign this field, and start() then opens the screen for the new person.
     */
    private Person person;

    @Before
    public void open() {
        db = new XmasDbAdapter(RuntimeEnvironment.getApplication()).open();
        // The Person built below repeats the values given to createPerson, so the screen opened
        // with it matches the stored row; 2031 is the value later passed to getAllPeople.
        int id = (int) db.createPerson("Lena", 50f, 2031, 2);
        person = new Person(id, "Lena", 50f, 2, 0);
        // The gifts are created in the order Boots, apron, Antlers, so with no preference the
        // screen has to sort them itself.
        db.createGift("Boots", "", null, "", 40f, id);
        db.createGift("apron", "", null, "", 10f, id);
        int antlers = (int) db.createGift("Antlers", "", null, "", 15f, id);
        // Antlers is the only bought gift, which the bought-flag check in the custom-order test
        // relies on.
        db.setGiftBoughtStatus(antlers, 1);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void showsTheGiftsAndWhatChangedAfterAddingAGiftOrEditingThePerson() {
        ViewPersonActivity activity = start().get();
        assertEquals("Lena", activity.getTitle().toString());
        assertEquals(View.GONE, binding(activity).empty.getVisibility());
        // Names ignore case here: plain character order would put apron after Boots.
        assertEquals(List.of("Antlers", "apron", "Boots"), shownGifts(activity));

        shadowOf(activity).clickMenuItem(R.id.menu_add_gift);
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        // The add request carries the person's id under "personId", and -1 is returned only if the
        // extra is missing.
        assertEquals(person.getId(), add.intent.getIntExtra("personId", -1));
        // The gift is inserted directly, standing in for the add screen; the RESULT_OK below makes
        // the list reload and show Cake.
        db.createGift("Cake", "", null, "", 5f, person.getId());
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("Antlers", "apron", "Boots", "Cake"), shownGifts(activity));

        shadowOf(activity).clickMenuItem(R.id.menu_edit_person);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddPersonActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The returned Person replaces the shown one, so the title follows its new name.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("person", new Person(person.getId(), "Helena", 50f, 2, 0)));
        assertEquals("Helena", activity.getTitle().toString());

        // tapping a gift edits it
        list(activity).performItemClick(null, 1, 0);
        Gift tapped = (Gift) shadowOf(activity).getNextStartedActivityForResult().intent.getSerializableExtra("gift");
        assertEquals("apron", tapped.getName());

        // a person without gifts gets the empty view
        person = new Person((int) db.createPerson("Noel", 0f, 2031, 1), "Noel", 0f, 1, 0);
        assertEquals(View.VISIBLE, binding(start().get()).empty.getVisibility());
    }

    @Test
    public void deletingThePersonAsksFirstAndRemovesTheirGifts() {
        ViewPersonActivity activity = start().get();
        shadowOf(activity).clickMenuItem(R.id.menu_delete_person);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Lena"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the dialog's positive action finish before the database is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        // column() gathers one column's values from the cursor, so an empty list means no row is
        // left.
        assertTrue(column(db.getAllPeople(2031), XmasDbAdapter.PEOPLE_NAME).isEmpty());
        assertTrue(column(db.getAllGiftsForPerson(person.getId()), XmasDbAdapter.GIFTS_NAME).isEmpty());
    }

    @Test
    public void sortOrdersAndTheCustomOrderAndCheckBoxesPersist() {
        setSorting("1");
        // With order "1" the one bought gift, Antlers, comes last.
        assertEquals(List.of("apron", "Boots", "Antlers"), shownGifts(start().get()));
        setSorting("0");
        assertFalse(list(start().get()).isDragEnabled());

        setSorting("2");
        ActivityController<ViewPersonActivity> controller = start();
        DragSortListView list = list(controller.get());
        assertTrue(list.isDragEnabled());
        ((DragSortListView.DropListener) list.getInputAdapter()).drop(2, 0);
        View row = list.getAdapter().getView(0, null, list);
        ((CheckBox) row.findViewById(R.id.chkWrapped)).performClick();
        // The controller is taken through pause, stop and destroy before a new screen is started,
        // which then finds the new order and the wrapped flag stored.
        controller.pause().stop().destroy();

        ViewPersonActivity again = start().get();
        // the creation order was Boots, apron, Antlers: Antlers was dragged to the top and wrapped
        assertEquals(List.of("Antlers", "Boots", "apron"), shownGifts(again));
        Gift antlers = (Gift) list(again).getAdapter().getItem(0);
        assertEquals(1, antlers.isWrapped());
        // Antlers keeps the bought flag it was given in open(); wrapping does not reset it.
        assertEquals(1, antlers.isBought());
    }

    @Test
    public void sharesThisPersonsListByMail() {
        ViewPersonActivity activity = start().get();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share action starts a chooser, and the mail intent is stored in the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_gift_list_for, "Lena"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Boots"));
    }

    @Test
    public void aBannerIsShownUnlessPremium() {
        ViewGroup adLayout = binding(start().get()).adLayout;
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        // The banner's AdView already holds one child view.
        assertEquals(1, ((AdView) adLayout.getChildAt(0)).getChildCount());

        ((BelveVexApplication) RuntimeEnvironment.getApplication()).getAppContainer().getBillingService()
                .setPremium(true);
        adLayout = binding(start().get()).adLayout;
        assertEquals(View.GONE, adLayout.getVisibility());
        assertEquals(0, adLayout.getChildCount());
    }

    private ActivityController<ViewPersonActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPersonActivity.class)
                .putExtra("person", person);
        ActivityController<ViewPersonActivity> controller =
                Robolectric.buildActivity(ViewPersonActivity.class, intent).setup();
        // setup() runs the lifecycle up to resume, and idling runs the work it queued, so the list
        // is filled before the helpers read it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void setSorting(String order) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.pref_sorting), order).commit();
    }

    private static FragmentViewPersonBinding binding(ViewPersonActivity activity) {
        // Binds to the existing view tree of the screen; it inflates nothing new.
        return FragmentViewPersonBinding.bind(activity.findViewById(R.id.parent_layout));
    }

    private static DragSortListView list(ViewPersonActivity activity) {
        return binding(activity).list;
    }

    /**
     * Reads the adapter's items instead of the rows on screen, so the result is the adapter's
     * order whether or not rows were laid out.
     */
    private static List<String> shownGifts(ViewPersonActivity activity) {
        ListAdapter adapter = list(activity).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Gift) adapter.getItem(i)).getName());
        }
        return names;
    }
}
