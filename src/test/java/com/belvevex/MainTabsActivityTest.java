/*
 * Exercises MainTabsActivity end to end over a real XmasDbAdapter and the default preferences.
 * Rows are written first, then start builds the activity and drains the main looper. Assertions
 * read the pager's three fragments, the drawer's NavItem rows, views by id, and dialogs recorded
 * by ShadowDialog. A drawer year row switches the selected year for all tabs; the last row opens
 * SettingsActivity, and returning from it, even canceled, reloads the tabs from changed
 * preferences. Year migration, people sorting, the shop list, stats figures, sharing and AppRater
 * prompts are covered too.
 */
package com.belvevex;

import static com.belvevex.db.XmasDbAdapterTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvevex.adapters.NavItemAdapter;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;
import com.belvevex.utils.NavItem;
import com.google.android.gms.ads.AdView;
import com.mobeta.android.dslv.DragSortListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsActivityTest {
    /**
     * Read from the clock once; every row is placed relative to it, so the tests hold in any year.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * Cast so getAppContainer can reach the billing service.
     */
    private final BelveVexApplication app = (BelveVexApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private XmasDbAdapter db;

    @Before
    public void open() {
        // Each test opens its own adapter, closed in close(); the activity started later reads the
        // same database.
        db = new XmasDbAdapter(app).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void startShowsThreeTabsWithBannersAndTheDrawersYearsNewestFirst() {
        db.createPerson("Ann", 0f, YEAR - 7, 1);
        db.createPerson("Bob", 0f, YEAR - 2, 1);
        MainTabsActivity activity = start();

        MainPagerAdapter pager = pager(activity);
        assertEquals(List.of("People", "Shop", "Stats"), List.of(pager.getPageTitle(0).toString(),
                pager.getPageTitle(1).toString(), pager.getPageTitle(2).toString()));
        for (View tab : tabs(activity)) {
            assertTrue(((ViewGroup) tab.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        }
        // The current year is listed though nobody is in it, then the years that have people,
        // newest first, between the header and footer rows.
        assertEquals(List.of("Gift lists", "Gift list " + YEAR, "Gift list " + (YEAR - 2),
                "Gift list " + (YEAR - 7), "Navigation", "Settings"), drawerLabels(activity));
        // Row 1 is the selected current year and gets the primary color; other year rows stay
        // transparent.
        assertEquals(app.getColor(R.color.primary), rowColor(activity, 1));
        assertEquals(Color.TRANSPARENT, rowColor(activity, 2));
        // A group row built straight through NavItemAdapter shows its label in the same text view
        // as other rows.
        View group = new NavItemAdapter(activity, R.layout.list_item_nav_item, List.of(new NavItem("Family", 0,
                NavItem.NavItemType.ITEM_GROUP_NAME))).getView(0, null, drawer(activity));
        assertEquals("Family", ((TextView) group.findViewById(R.id.lblNavDrawerText)).getText().toString());

        // a fresh install only records the year
        assertEquals(YEAR, prefs.getInt(app.getString(R.string.pref_current_year), 0));
        // With nothing to copy, no migration dialog is shown.
        assertFalse(dialogTitles().contains(app.getString(R.string.migrated_title)));
        assertEquals(0, column(db.getAllPeople(YEAR), "name").size());
    }

    @Test
    public void aNewYearCopiesTheLastUsedYearsPeopleOnce() {
        // The last used year is set one back, so this start counts as a new year.
        prefs.edit().putInt(app.getString(R.string.pref_current_year), YEAR - 1).apply();
        db.createPerson("Ann", 40f, YEAR - 1, 3);
        db.createPerson("Bob", 0f, YEAR - 1, 5);
        // Old's people are from an older year, so only the last used year's people are copied.
        db.createPerson("Old", 0f, YEAR - 4, 5);

        start();
        assertTrue(dialogTitles().contains(app.getString(R.string.migrated_title)));
        // Name, budget and icon are copied in creation order; the column helper gives values as
        // strings, so 40f reads "40".
        assertEquals(List.of("Ann", "Bob"), column(db.getAllPeople(YEAR), "name"));
        assertEquals(List.of("40", "0"), column(db.getAllPeople(YEAR), "budget"));
        assertEquals(List.of("3", "5"), column(db.getAllPeople(YEAR), "icon"));
        assertEquals(YEAR, prefs.getInt(app.getString(R.string.pref_current_year), 0));

        // Cleared so only the second start's dialogs are seen.
        ShadowDialog.reset();
        start();
        // Still two people, so a second start copies nothing again.
        assertEquals(2, column(db.getAllPeople(YEAR), "name").size());
        assertFalse(dialogTitles().contains(app.getString(R.string.migrated_title)));
    }

    @Test
    public void aDrawerTapSwitchesEveryTabAndSettingsRefreshesThemAndTheBanners() {
        db.createPerson("Cara", 10f, YEAR, 1);
        int ann = (int) db.createPerson("Ann", 25f, YEAR - 1, 1);
        db.createGift("Scarf", "", null, "shop.example/scarf", 12f, ann);
        MainTabsActivity activity = start();
        assertEquals(List.of("Gift lists", "Gift list " + YEAR, "Gift list " + (YEAR - 1), "Navigation",
                "Settings"), drawerLabels(activity));

        // Position 2 is YEAR - 1, after the header at 0 and the current year at 1.
        drawer(activity).performItemClick(null, 2, 0);
        assertEquals(YEAR - 1, activity.getSelectedYear());
        assertEquals(List.of("Ann"), names(pager(activity).getListPeopleFragment().getPeopleArray()));
        assertEquals(1, pager(activity).getShopFragment().getListAdapter().getCount());
        // The budget shown is Ann's 25 with the "$" shown when no currency is set.
        assertEquals("$25", text(activity, R.id.stats_total_budget_value));
        // The highlight moves from row 1 to the newly selected row 2.
        assertEquals(app.getColor(R.color.primary), rowColor(activity, 2));
        assertEquals(Color.TRANSPARENT, rowColor(activity, 1));

        // Currency and premium change while away; returning from settings applies both.
        prefs.edit().putString(app.getString(R.string.pref_currency), "€").apply();
        app.getAppContainer().getBillingService().setPremium(true);
        returnFromSettings(activity);
        assertEquals("€25", text(activity, R.id.stats_total_budget_value));
        for (View tab : tabs(activity)) {
            // Banners are hidden on every tab once premium.
            assertEquals(View.GONE, tab.findViewById(R.id.adLayout).getVisibility());
        }
    }

    @Test
    public void thePeopleTabSortsByTheSettingAndOpensAddAndViewPerson() {
        int aaron = (int) db.createPerson("Aaron", 0f, YEAR, 1);
        db.setGiftBoughtStatus((int) db.createGift("Sled", "", null, "", 5f, aaron), 1);
        int bert = (int) db.createPerson("Bert", 0f, YEAR, 1);
        int cleo = (int) db.createPerson("Cleo", 0f, YEAR, 1);
        db.createGift("Bell", "", null, "", 5f, cleo);
        // Bert and Cleo are saved with different final values, which the two sort settings below
        // order by differently.
        db.savePerson(new Person(bert, "Bert", 0f, 1, 2));
        db.savePerson(new Person(cleo, "Cleo", 0f, 1, 1));
        MainTabsActivity activity = start();
        ListPeopleFragment people = pager(activity).getListPeopleFragment();
        DragSortListView list = (DragSortListView) people.getListView();
        assertEquals(List.of("Aaron", "Bert", "Cleo"), names(people.getPeopleArray()));
        // With no sorting setting, people come in the order Aaron, Bert, Cleo and dragging is off.
        assertFalse(list.isDragEnabled());

        prefs.edit().putString(app.getString(R.string.pref_sorting), "1").apply();
        returnFromSettings(activity);
        assertEquals(List.of("Bert", "Cleo", "Aaron"), names(people.getPeopleArray()));
        assertFalse(list.isDragEnabled());

        prefs.edit().putString(app.getString(R.string.pref_sorting), "2").apply();
        returnFromSettings(activity);
        assertEquals(List.of("Aaron", "Cleo", "Bert"), names(people.getPeopleArray()));
        // Of the three settings tried, only "2" turns dragging on.
        assertTrue(list.isDragEnabled());

        // Under setting "2", position 1 is Cleo, whose Person is sent as the serializable "person"
        // extra.
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult view = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ViewPersonActivity.class.getName(), view.intent.getComponent().getClassName());
        assertEquals("Cleo", ((Person) view.intent.getSerializableExtra("person")).getName());

        shadowOf(activity).clickMenuItem(R.id.menu_add_person);
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddPersonActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(YEAR, add.intent.getIntExtra("selectedYear", 0));
        // Dora is written straight to the database before RESULT_OK is delivered, so a count of 4
        // shows the tab reloads on the result.
        db.createPerson("Dora", 0f, YEAR, 1);
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent());
        assertEquals(4, people.getPeopleArray().size());
    }

    @Test
    public void aShopRowMarkedBoughtLeavesTheShopListAndOpensItsLink() {
        int ann = (int) db.createPerson("Ann", 0f, YEAR, 1);
        int bob = (int) db.createPerson("Bob", 0f, YEAR, 1);
        db.createGift("Book", "", null, "Shop.example/Book", 8f, bob);
        db.createGift("Scarf", "", null, "HTTPS://shop.example/Scarf", 12f, ann);
        db.createGift("Mug", "", null, "", 3f, ann);
        db.setGiftBoughtStatus((int) db.createGift("Hat", "", null, "shop.example/hat", 9f, ann), 1);
        MainTabsActivity activity = start();
        ShopFragment shop = pager(activity).getShopFragment();
        // The bought Hat and the linkless Mug are not listed; only Scarf and Book are.
        assertEquals(List.of("Scarf", "Book"), shopNames(shop));

        View bookRow = shop.getListAdapter().getView(1, null, shop.getListView());
        assertEquals("For Bob", ((TextView) bookRow.findViewById(R.id.lblGiftFor)).getText().toString());
        bookRow.findViewById(R.id.buttonWWW).performClick();
        assertEquals("http://Shop.example/Book",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        shop.getListAdapter().getView(0, null, shop.getListView()).findViewById(R.id.buttonWWW).performClick();
        assertEquals("https://shop.example/Scarf",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        // Choice 1 leaves the row listed; choice 0 below marks it bought.
        chooseInShopDialog(activity, shop, 0, 1);
        assertEquals(List.of("Scarf", "Book"), shopNames(shop));

        chooseInShopDialog(activity, shop, 0, 0);
        assertEquals(List.of("Book"), shopNames(shop));
        assertEquals(app.getString(R.string.shop_dialog_bought_toast), ShadowToast.getTextOfLatestToast());
        // Spent is Hat 9 plus Scarf 12, which makes 21.
        assertEquals("$21", text(activity, R.id.stats_money_spent_value));
        // Ann, the first person, now has Hat and Scarf bought, so the people tab sees the change
        // too.
        assertEquals(2, pager(activity).getListPeopleFragment().getPeopleArray().get(0).getBoughtGifts().size());
    }

    @Test
    public void theStatsTabShowsTheSelectedYearsFigures() {
        prefs.edit().putString(app.getString(R.string.pref_currency), "€").apply();
        int ann = (int) db.createPerson("Ann", 100f, YEAR, 1);
        db.createPerson("Bob", 50.5f, YEAR, 1);
        int wrapped = (int) db.createGift("Sled", "", null, "", 20f, ann);
        db.setGiftBoughtStatus(wrapped, 1);
        db.setGiftWrappedStatus(wrapped, 1);
        db.setGiftBoughtStatus((int) db.createGift("Bell", "", null, "", 15.25f, ann), 1);
        db.createGift("Cake", "", null, "", 10f, ann);
        int old = (int) db.createPerson("Old", 70f, YEAR - 1, 1);
        db.setGiftBoughtStatus((int) db.createGift("Coat", "", null, "", 99f, old), 1);
        MainTabsActivity activity = start();

        assertEquals(String.valueOf(StatsFragment.daysUntilChristmas(Calendar.getInstance())),
                text(activity, R.id.stats_days_until_xmas_value));
        // Sled 20 plus Bell 15.25 gives 35.25; Old's Coat belongs to last year and is left out.
        assertEquals("€35.25", text(activity, R.id.stats_money_spent_value));
        // Budgets 100 plus 50.5 give 150.50, shown with two decimals.
        assertEquals("€150.50", text(activity, R.id.stats_total_budget_value));
        // Cake is the only gift not bought this year.
        assertEquals("1", text(activity, R.id.stats_gifts_not_purchased_value));
        // Bell and Cake are unwrapped; Sled is wrapped, and an unbought gift counts as unwrapped.
        assertEquals("2", text(activity, R.id.stats_gifts_not_wrapped_value));
    }

    @Test
    public void daysUntilChristmasCountToTheNextTwentyFifthOfDecember() {
        assertEquals(0, StatsFragment.daysUntilChristmas(new GregorianCalendar(2026, Calendar.DECEMBER, 25)));
        assertEquals(1, StatsFragment.daysUntilChristmas(new GregorianCalendar(2026, Calendar.DECEMBER, 24)));
        assertEquals(358, StatsFragment.daysUntilChristmas(new GregorianCalendar(2027, Calendar.JANUARY, 1)));
        // From 26 December the count runs to the next year's 25th: 364 days, or 365 when the next
        // year has 29 February.
        assertEquals(364, StatsFragment.daysUntilChristmas(new GregorianCalendar(2026, Calendar.DECEMBER, 26)));
        assertEquals(365, StatsFragment.daysUntilChristmas(new GregorianCalendar(2027, Calendar.DECEMBER, 26)));
    }

    @Test
    public void shareAllSendsTheListOrSaysThatItIsEmpty() {
        // An empty database makes share show a dialog with the no-share message and start nothing.
        MainTabsActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        assertEquals(app.getString(R.string.share_diag_err_no_share),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        db.createGift("Sled", "", null, "", 5f, (int) db.createPerson("Ann", 0f, YEAR, 1));
        // The fragments are reloaded so share sees the new gift.
        activity.refreshFragments();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its text lists the gifts.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Sled"));
    }

    @Test
    public void theAppRaterAndWhatsNewAskOnceWhenDue() {
        // Five launches with the first four days back meets the rater's thresholds.
        prefs.edit().putLong(AppRater.PREF_LAUNCH_COUNT, 5)
                .putLong(AppRater.PREF_FIRST_LAUNCH, System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).apply();
        start();
        // The first start shows only the What's new dialog, holding the rater back.
        assertEquals(List.of("What's new in 1.0"), dialogTitles());

        ShadowDialog.reset();
        MainTabsActivity activity = start();
        assertEquals(List.of("Rate Christmas List"), dialogTitles());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page as a view intent.
        assertEquals(app.getString(R.string.app_store_browser_url), store.getDataString());

        ShadowDialog.reset();
        for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            start();
        }
        // After the positive answer, no further starts show either dialog again.
        assertEquals(List.of(), dialogTitles());
    }

    @Test
    public void theAppRaterWaitsForDaysAndLaunchesAndLaterStartsTheCountAgain() {
        MainTabsActivity activity = start();
        // Starts at 1 because start already counted one launch, so the count ends at exactly
        // LAUNCHES_UNTIL_PROMPT.
        for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
            AppRater.app_launched(activity);
        }
        // enough launches, but not yet enough days
        assertEquals(AppRater.LAUNCHES_UNTIL_PROMPT, prefs.getLong(AppRater.PREF_LAUNCH_COUNT, 0));
        assertFalse(dialogTitles().contains("Rate Christmas List"));

        // Three days since the first launch is enough together with the count.
        prefs.edit().putLong(AppRater.PREF_FIRST_LAUNCH, System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).apply();
        AppRater.app_launched(activity);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral button removes both keys, so the count starts again.
        assertFalse(prefs.contains(AppRater.PREF_LAUNCH_COUNT));
        assertFalse(prefs.contains(AppRater.PREF_FIRST_LAUNCH));

        // 99 launches and a first launch at 1 ms after the epoch pass both thresholds by far.
        prefs.edit().putLong(AppRater.PREF_LAUNCH_COUNT, 99).putLong(AppRater.PREF_FIRST_LAUNCH, 1).apply();
        AppRater.app_launched(activity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowDialog.reset();
        AppRater.app_launched(activity);
        // After the negative button, a due launch shows no dialog.
        assertEquals(List.of(), dialogTitles());
    }

    /**
     * Drains the main looper after setup, so dialogs and other posted work have run when the
     * caller asserts.
     */
    private static MainTabsActivity start() {
        MainTabsActivity activity = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        idle();
        return activity;
    }

    private void returnFromSettings(MainTabsActivity activity) {
        ListView drawer = drawer(activity);
        // The last drawer row is Settings.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // A canceled result still refreshes the tabs, as the callers' asserts need.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * A row click shows the ShopDialogFragment tagged "shop_dialog"; the choice is clicked in its
     * list and the result drained.
     */
    private static void chooseInShopDialog(MainTabsActivity activity, ShopFragment shop, int row, int choice) {
        shop.getListView().performItemClick(null, row, 0);
        idle();
        ShopDialogFragment dialog = (ShopDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("shop_dialog");
        dialog.mylist.performItemClick(null, choice, 0);
        idle();
    }

    private static MainPagerAdapter pager(MainTabsActivity activity) {
        return (MainPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
    }

    private static List<View> tabs(MainTabsActivity activity) {
        return List.of(pager(activity).getListPeopleFragment().requireView(),
                pager(activity).getShopFragment().requireView(), pager(activity).getStatsFragment().requireView());
    }

    private static ListView drawer(MainTabsActivity activity) {
        return activity.findViewById(R.id.drawer_list);
    }

    private static List<String> drawerLabels(MainTabsActivity activity) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < drawer(activity).getCount(); i++) {
            labels.add(((NavItem) drawer(activity).getItemAtPosition(i)).getLabel());
        }
        return labels;
    }

    private static int rowColor(MainTabsActivity activity, int position) {
        View row = drawer(activity).getAdapter().getView(position, null, drawer(activity));
        // The row's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static List<String> names(List<Person> people) {
        List<String> names = new ArrayList<>();
        for (Person person : people) {
            names.add(person.getName());
        }
        return names;
    }

    private static List<String> shopNames(ShopFragment shop) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shop.getListAdapter().getCount(); i++) {
            names.add(((Gift) shop.getListAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> dialogTitles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                // Only alert dialogs are collected, in shown order; String.valueOf turns a missing
                // title into "null".
                titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
            }
        }
        return titles;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
