package com.belvevex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.MobileAds;
import com.belvevex.adapters.NavItemAdapter;
import com.belvevex.billing.BillingService;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.utils.NavItem;
import com.belvevex.utils.ShareListBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class MainTabsActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	public static final int ACT_CREATE_PERSON = 1;
	public static final int ACT_VIEW_PERSON = 2;
	public static final int ACT_SETTINGS = 3;
	public static final int ACT_UPDATE_PWD = 4;

	private ViewPager mViewPager;
	private MainPagerAdapter mMainPagerAdapter;

	// navigation drawer vars
	private DrawerLayout mDrawerLayout;
	private NavItemAdapter mNavItemAdapter;
	private ArrayList<NavItem> mNavItems = new ArrayList<NavItem>();
	private ActionBarDrawerToggle mActionBarDrawerToggle;
	private int mSelectedYear;
	private BillingService billingService;

	/**
	 * Initialize variables that require access to the database
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		MobileAds.initialize(this, status -> {
      // don't care to do anything with the initialization status yet
    });

		// Need to initialize database so we can access the List Adapter
		XmasDbAdapter xmasDbAdapter = new XmasDbAdapter(this);
		xmasDbAdapter.open();

		this.billingService = ((BelveVexApplication) this.getApplication()).getAppContainer().getBillingService();
		this.billingService.initializeBillingService(this);

		// Migrate the "current" christmas list into historic list
		migrateChristmasList(xmasDbAdapter);

		// Building support action bar w/ support navigation bar
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.title_christmas_list);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// get saved state (list selection happens below in OnItemClick listener)
		if (savedInstanceState != null) {
			mSelectedYear = savedInstanceState.getInt("selectedYear");
		} else {
			Calendar cal = Calendar.getInstance();
			mSelectedYear = cal.get(Calendar.YEAR);
		}

    // Initialize Pager
		mViewPager = findViewById(R.id.pager);

		mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
		mViewPager.setAdapter(mMainPagerAdapter);

    int offscreenPageLimit = 2;
    mViewPager.setOffscreenPageLimit(offscreenPageLimit);

    // Bind the tabs to the ViewPager
		PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
		tabs.setViewPager(mViewPager);

		// navigation drawer
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				toolbar, R.string.misc_drawer_open, R.string.misc_drawer_close);
		mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
		buildNavDrawerList(xmasDbAdapter);
		ListView drawerList = findViewById(R.id.drawer_list);
		mNavItemAdapter = new NavItemAdapter(this, R.layout.list_item_nav_item,
				mNavItems);
		drawerList.setAdapter(mNavItemAdapter);
		drawerList.setOnItemClickListener(this);

		xmasDbAdapter.close();

		//increment app launch
		AppRater.app_launched(this);
	}

	/**
	 * Builds Navigation Drawer ListView with all of the user's recorded lists.
	 * Adds option to create a new list for the current calendar year.
	 */
	private void buildNavDrawerList(XmasDbAdapter xmasDbAdapter) {
		mNavItems.clear();

		ArrayList<String> giftLists = new ArrayList<String>();

		int yearsWithGifts[] = xmasDbAdapter.getAllYears();
		if (yearsWithGifts.length == 0) {
			// only a current list
			giftLists.add(String.format(getString(R.string.gift_list_name),
					mSelectedYear));
		} else {
			for (int year : yearsWithGifts) {
				giftLists.add(String.format(getString(R.string.gift_list_name),
						year));
			}

			// make sure current list is added
			String currentList = String.format(
					getString(R.string.gift_list_name), mSelectedYear);
			if (!giftLists.contains(currentList)) {
				giftLists.add(currentList);
				Collections.sort(giftLists);
				Collections.reverse(giftLists);
			}
		}

		mNavItems.add(new NavItem(getString(R.string.nav_gift_lists), 0,
				NavItem.NavItemType.ITEM_SEPARATOR));
		for (String list : giftLists) {
			NavItem item = new NavItem(list, 0,
					NavItem.NavItemType.ITEM_GIFT_LIST_NAME);
			mNavItems.add(item);
		}

		mNavItems.add(new NavItem(getString(R.string.nav_navigation), 0,
				NavItem.NavItemType.ITEM_SEPARATOR));
		mNavItems.add(new NavItem(getString(R.string.settings),
				R.drawable.ic_action_settings,
				NavItem.NavItemType.ITEM_MENU_NAME));

		if (mNavItemAdapter != null) {
			mNavItemAdapter.notifyDataSetChanged();
		}
	}

	// OnItemClickListener for navigation drawer
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
                          long id) {
		NavItem item = mNavItems.get(position);
		String itemLabel = item.getLabel();
		if (item.getType() == NavItem.NavItemType.ITEM_GIFT_LIST_NAME) {
			Integer year = Integer.valueOf(itemLabel
					.replaceAll("[^\\d]", ""));
			if (year != mSelectedYear) {
				mSelectedYear = year;
				refreshFragments();
				mNavItemAdapter.notifyDataSetChanged();
			}
		} else if (item.getType() == NavItem.NavItemType.ITEM_MENU_NAME) {
			// TODO: need to check for other modes as well when more are
			// introduced
			if (itemLabel
					.equalsIgnoreCase(MainTabsActivity.this
							.getString(R.string.settings))) {
				// settings
				handleSettingsClick();
			}
		}
		mDrawerLayout.closeDrawer(Gravity.START);
	}

	/**
	 * Save the current list year.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("selectedYear", mSelectedYear);
	}

	/**
	 * Inflate options menu object
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	/**
	 * Handle options menu clicks
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mActionBarDrawerToggle.onOptionsItemSelected(item))
			return true;

		switch (item.getItemId()) {
			case R.id.menu_add_person: {
				Intent addPersonIntent = new Intent(MainTabsActivity.this,
						AddPersonActivity.class);
				addPersonIntent.putExtra("selectedYear", mSelectedYear);
				startActivityForResult(addPersonIntent, ACT_CREATE_PERSON);
				break;
			}
			case R.id.menu_share: {
				shareList();
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	public void handleSettingsClick() {

		Intent mySettingsIntent = new Intent(MainTabsActivity.this,
				SettingsActivity.class);

		startActivityForResult(mySettingsIntent, ACT_SETTINGS);
	}

	public void refreshFragments() {
		if (mMainPagerAdapter.getListPeopleFragment() != null)
			mMainPagerAdapter.getListPeopleFragment().refreshData();
		if (mMainPagerAdapter.getShopFragment() != null)
			mMainPagerAdapter.getShopFragment().refreshGifts();
		if (mMainPagerAdapter.getStatsFragment() != null)
			mMainPagerAdapter.getStatsFragment().refreshStats();
	}

	// helper method for closing nav menu
	@Override
	public void onBackPressed() {
		if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
			mDrawerLayout.closeDrawers();
			return;
		}
		super.onBackPressed();
	}

	private void shareList() {
		ShareListBuilder builder = new ShareListBuilder(MainTabsActivity.this);
		builder.buildEmailForPeople(mMainPagerAdapter.getListPeopleFragment()
				.getPeopleArray());
		builder.launchIntent();
	}

	/** Called when an activity is finished and returns a result. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("MainTabsActivity", "onActivityResult requestCode " + requestCode
				+ " resultCode " + resultCode);

		if (requestCode == ACT_SETTINGS) {
			XmasDbAdapter xmasDbAdapter = new XmasDbAdapter(this);
			xmasDbAdapter.open();
			migrateChristmasList(xmasDbAdapter);
			buildNavDrawerList(xmasDbAdapter);
			xmasDbAdapter.close();
		}

		// See if premium purchase happened on this screen
		if (requestCode == ACT_SETTINGS && this.billingService.isPremium()) {
			if (mMainPagerAdapter.getListPeopleFragment() != null) {
				mMainPagerAdapter.getListPeopleFragment().resetBannerAd();
      }
			if (mMainPagerAdapter.getShopFragment() != null) {
				mMainPagerAdapter.getShopFragment().resetBannerAd();
      }
			if (mMainPagerAdapter.getStatsFragment() != null) {
				mMainPagerAdapter.getStatsFragment().resetBannerAd();
      }
		}

		refreshFragments();
	}

	/**
	 * Check the year, and if needed copy the people of the last used year's
	 * list into a list for the current year.
	 */
	private void migrateChristmasList(XmasDbAdapter xmasDbAdapter) {
		// check year
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		// get last year used
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(MainTabsActivity.this);
		int lastYearUsed = sharedPref.getInt(
				getString(R.string.pref_current_year), 0);

		if (lastYearUsed == currentYear) {
			// we don't need to do anything
			return;
		}

		if (lastYearUsed == 0) {
			// must be a fresh install
			// save the current year to our preferences
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(getString(R.string.pref_current_year), currentYear);
			editor.apply();
			return;
		}

		// we have a new year, we need to copy last year's people into the
		// current year's list and save the current year
		if (currentYear > lastYearUsed) {
			Cursor allPeopleCursor = xmasDbAdapter.getAllPeople(lastYearUsed);
			allPeopleCursor.moveToFirst();
			while (!allPeopleCursor.isAfterLast()) {
				xmasDbAdapter.createPerson(allPeopleCursor.getString(allPeopleCursor
								.getColumnIndexOrThrow("name")), allPeopleCursor
								.getFloat(allPeopleCursor
										.getColumnIndexOrThrow("budget")), currentYear,
						allPeopleCursor.getInt(allPeopleCursor
								.getColumnIndexOrThrow("icon")));
				allPeopleCursor.moveToNext();
			}
			allPeopleCursor.close();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.migrated_title));
			builder.setMessage(getString(R.string.migrated_content));
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.dialog_close,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();

			// save the current year to our preferences
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(getString(R.string.pref_current_year), currentYear);
			editor.apply();
		}
	}

	/**
	 * Synchronize the state of the nav drawer toggle after onRestoreInstanceState has occurred.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mActionBarDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mActionBarDrawerToggle.onConfigurationChanged(newConfig);
	}

	public int getSelectedYear() {
		return mSelectedYear;
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLock.getInstance().lockIfNeeded(this);
		WhatsNew.showWhatsNew(this);
	}

	@Override
	public void onPause() {
		AppLock.getInstance().onPause();
		super.onPause();
	}
}
