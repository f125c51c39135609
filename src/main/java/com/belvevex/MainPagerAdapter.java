package com.belvevex;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * {@link FragmentPagerAdapter} Pager that allows for swiping between the 3 main fragments
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stores the strings from the resources for the titles
     */
    private final String[] TITLES;

    /**
     * Stores the fragments that are currently loaded
     */
    SparseArray<Fragment> mRegisteredFragments = new SparseArray<>();

    /**
     * Creates a new {@link MainPagerAdapter}
     * @param fm the {@link FragmentManager} used by the {@link Activity} this
     *           {@link MainPagerAdapter} will be part of
     */
    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Store all the titles in the {@link String} array
        TITLES = new String[]{
                context.getResources().getString(R.string.tab_gift_list),
                context.getResources().getString(R.string.tab_shop),
                context.getResources().getString(R.string.tab_stats)
        };
    }

    /**
     *
     * @param position the index of the item to lookup the title for
     * @return the title for the tab at the provided index
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // position must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }

    /**
     *
     * @return the total number of pages present in this pager
     */
    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     *
     * @return the {@link ListPeopleFragment} that is registered in this pager or
     * null if that fragment does not exist
     */
    public ListPeopleFragment getListPeopleFragment() {
        // The indexes 0, 1 and 2 used here must match the order in getItem and TITLES.
        return (ListPeopleFragment) getRegisteredFragment(0);
    }

    /**
     *
     * @return the {@link ShopFragment} that is registered in this pager or
     * null if that fragment does not exist
     */
    public ShopFragment getShopFragment() {
        return (ShopFragment) getRegisteredFragment(1);
    }

    /**
     *
     * @return the {@link StatsFragment} that is registered in this pager or
     * null if that fragment does not exist
     */
    public StatsFragment getStatsFragment() {
        return (StatsFragment) getRegisteredFragment(2);
    }

    @Override
    public Fragment getItem(int position) {
        // Return the correct {@link Fragment} based on page index
        if (position == 0) {
            return new ListPeopleFragment();
        }

        if (position == 1) {
            return new ShopFragment();
        }

        // Any position other than 0 or 1 gives StatsFragment. getCount limits positions to 0
        // through 2.
        return new StatsFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Fragments are recorded here rather than in getItem. This is because FragmentPagerAdapter
        // reuses fragments the FragmentManager restored without calling getItem.
        mRegisteredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Once a page is removed, the getters return null for it until it is created again.
        mRegisteredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     *
     * @param position the index to retrieve the registered {@link Fragment} for
     * @return the {@link Fragment} for the provided index, or null if it is not one of
     * the {@link Fragment} instances registered to this object
     */
    public Fragment getRegisteredFragment(int position) {
        return mRegisteredFragments.get(position);
    }
}
