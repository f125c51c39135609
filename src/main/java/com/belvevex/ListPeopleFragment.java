/*
 * Shows the people for the year that the hosting MainTabsActivity has selected, each with their
 * gifts loaded, in a drag-sortable list with a banner ad below it. onCreate opens the database
 * adapter and creates the empty list. onActivityCreated then fills the list through refreshData
 * before building the PersonAdapter over that same list object, so later refreshes clear and
 * refill it in place and only need notifyDataSetChanged. The database adapter is closed and the ad
 * destroyed in onDestroy.
 */
package com.belvevex;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.ListFragment;

import com.mobeta.android.dslv.DragSortListView;
import com.belvevex.adapters.PersonAdapter;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment that displays the list of people and gifts.
 */
public class ListPeopleFragment extends ListFragment {
	
	/**
	 * Created once in onCreate and never reassigned, so the adapter, refreshData and
	 * getPeopleArray all share this one list.
	 */
	private ArrayList<Person> mPeople;
	private PersonAdapter mPeopleAdapter;
	private XmasDbAdapter mDbAdapter;

	private BannerAd mBannerAd;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_people, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs before mPeopleAdapter exists, so refreshData skips its notify step here. It needs
		// both mDbAdapter from onCreate and the list view.
		refreshData();
		
		DragSortListView listView = (DragSortListView) getListView();
		
		mPeopleAdapter = new PersonAdapter(getActivity(), R.layout.list_item_person, mPeople, mDbAdapter);
        listView.setAdapter(mPeopleAdapter);
        
        // The adapter also receives drops, but refreshData enables dragging only when sort method
        // 2 is chosen.
        listView.setDropListener(mPeopleAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getActivity(), ViewPersonActivity.class);
				// position indexes mPeople in its current sorted order, which is the order the
				// adapter shows the rows in.
				i.putExtra("person", mPeople.get(position));
				// Started from the activity rather than the fragment, so the result is delivered
				// to the activity under ACT_VIEW_PERSON.
				getActivity().startActivityForResult(i, MainTabsActivity.ACT_VIEW_PERSON);
			}
        });

        mBannerAd = new BannerAd(getActivity(), getView().findViewById(R.id.adLayout));
        mBannerAd.display();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mPeople = new ArrayList<Person>();
		mDbAdapter = new XmasDbAdapter(getActivity());
		mDbAdapter.open();
	}
    
    /**
     * The cast requires the host to be a MainTabsActivity. For each person row, a second query
     * loads that person's gifts into person.getGifts().
     */
    public void refreshData() {
    	MainTabsActivity activity = (MainTabsActivity) getActivity();

    	int year = activity.getSelectedYear();
    	mPeople.clear();
    	Cursor peopleCursor = mDbAdapter.getAllPeople(year);
    	// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
    	// mPeople stays empty.
    	peopleCursor.moveToFirst();
    	while (peopleCursor.isAfterLast() == false) {
    		int person_id = peopleCursor.getInt(peopleCursor.getColumnIndexOrThrow("_id"));
    		String person_name = peopleCursor.getString(peopleCursor.getColumnIndexOrThrow("name"));
    		float budget = peopleCursor.getFloat(peopleCursor.getColumnIndexOrThrow("budget"));
    		int icon = peopleCursor.getInt(peopleCursor.getColumnIndexOrThrow("icon"));
    		int position = peopleCursor.getInt(peopleCursor.getColumnIndexOrThrow("position"));

    		Person person = new Person(person_id, person_name, budget, icon, position);
    		mPeople.add(person);
    		
    		// Only grab the gifts for this person
        	Cursor giftsCursor = mDbAdapter.getAllGiftsForPerson(person_id);
        	giftsCursor.moveToFirst();
    		while (giftsCursor.isAfterLast() == false) {
    			String name = giftsCursor.getString(giftsCursor.getColumnIndexOrThrow("name"));
    			int personId = giftsCursor.getInt(giftsCursor.getColumnIndexOrThrow("person_id"));
    			String note = giftsCursor.getString(giftsCursor.getColumnIndexOrThrow("note"));

    			String link = giftsCursor.getString(giftsCursor.getColumnIndexOrThrow("link"));
    			String picture = giftsCursor.getString(giftsCursor.getColumnIndexOrThrow("picture"));
    			float value = giftsCursor.getFloat(giftsCursor.getColumnIndexOrThrow("value"));
    			int id = giftsCursor.getInt(giftsCursor.getColumnIndexOrThrow("_id"));
    			int bought = giftsCursor.getInt(giftsCursor.getColumnIndexOrThrow("bought"));
    			int wrapped = giftsCursor.getInt(giftsCursor.getColumnIndexOrThrow("wrapped"));
    			int giftPosition = giftsCursor.getInt(giftsCursor.getColumnIndexOrThrow("position"));
        		// The Gift constructor takes its arguments in a different order from the order the
        		// columns are read.
        		Gift gift = new Gift(id, name, value, bought, wrapped, note, picture, personId, link, giftPosition);
    			person.getGifts().add(gift);
    			giftsCursor.moveToNext();
    		}
    		giftsCursor.close();
    		peopleCursor.moveToNext();
    	}
    	peopleCursor.close();

		DragSortListView listView = (DragSortListView) getListView();
		// Sort the data if needed
		int sortMethod = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getActivity().getString(R.string.pref_sorting), "0"));
		if (sortMethod == 2) {
			// Figure out the order of the people
			listView.setDragEnabled(true);
			Collections.sort(mPeople, Person.PositionComparator);
		} else {
			listView.setDragEnabled(false);
			Collections.sort(mPeople, Person.NameComparator);
			if (sortMethod == 1)
			{
				// Collections.sort is stable, so people with equal completion stay in the name
				// order set by the sort just before.
				Collections.sort(mPeople, Person.CompletedComparator);
			}
		}

    	// Null only during the first call from onActivityCreated.
    	if (mPeopleAdapter != null)
    		mPeopleAdapter.notifyDataSetChanged();
    }
    
    public ArrayList<Person> getPeopleArray() {
    	return mPeople;
    }
    
    /**
     * Destroys the current ad and creates a new one in its place
     */
    public void resetBannerAd() {
        if (mBannerAd != null)
            mBannerAd.destroy();
        // Needs the fragment's view to exist, since getView() supplies the ad layout.
        mBannerAd = new BannerAd(getActivity(), getView().findViewById(R.id.adLayout));
        mBannerAd.display();
    }

    @Override
    public void onPause() {
        if (mBannerAd != null)
            mBannerAd.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerAd != null)
            mBannerAd.resume();
    }

    @Override
	public void onDestroy() {
		// Closes the adapter that was opened in onCreate.
		if (mDbAdapter != null) {
			mDbAdapter.close();
		}
		if (mBannerAd != null) {
            mBannerAd.destroy();
        }
		
		super.onDestroy();
	};
	
}
