/*
 * Fills the stats screen with the days left until 25 December and the selected year's money and
 * gift counts, all read through a database connection opened in onCreate and closed in onDestroy.
 * refreshStats takes the year from the hosting MainTabsActivity and the currency symbol from the
 * default preferences, and writes every value into the bound views. It runs once as soon as the
 * view exists and is public, so it can be run again from outside the fragment. The banner ad is
 * created after the figures, then paused, resumed and destroyed along with the fragment.
 */
package com.belvevex;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belvevex.databinding.FragmentStatsBinding;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.utils.XmasUtil;

import java.util.Calendar;

/**
 * The stats tab: days until Christmas, and the money and gifts of the selected year.
 */
public class StatsFragment extends Fragment {

    private FragmentStatsBinding binding;
    private XmasDbAdapter mDbAdapter;
    private BannerAd mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection opens before any view exists, so refreshStats can already query it from
        // onViewCreated.
        mDbAdapter = new XmasDbAdapter(getActivity());
        mDbAdapter.open();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStatsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshStats writes through binding, so it can only run after onCreateView has set it.
        refreshStats();

        mBannerAd = new BannerAd(getActivity(), binding.adLayout);
        mBannerAd.display();
    }

    /**
     * Reads the figures of the selected year again
     */
    public void refreshStats() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        int year = ((MainTabsActivity) getActivity()).getSelectedYear();
        // "$" is used when no currency has been chosen, and the same symbol goes into both money
        // figures through the list_gift_price format.
        String currency = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getString(R.string.pref_currency), "$");

        binding.statsDaysUntilXmasValue.setText(String.valueOf(daysUntilChristmas(Calendar.getInstance())));
        binding.statsMoneySpentValue.setText(getString(R.string.list_gift_price, currency,
                XmasUtil.toString(mDbAdapter.getMoneySpentSoFar(year))));
        binding.statsTotalBudgetValue.setText(getString(R.string.list_gift_price, currency,
                XmasUtil.toString(mDbAdapter.getTotalBudget(year))));
        binding.statsGiftsNotPurchasedValue.setText(String.valueOf(mDbAdapter.getNumGiftsNotPurchased(year)));
        binding.statsGiftsNotWrappedValue.setText(String.valueOf(mDbAdapter.getNumGiftsNotWrapped(year)));
    }

    /**
     * Days from the given day to the next 25 December, 0 on Christmas Day itself
     */
    static int daysUntilChristmas(Calendar today) {
        // Working on a clone leaves the caller's Calendar where it was.
        Calendar day = (Calendar) today.clone();
        int days = 0;
        // Only the month and day are compared, so the time of day does not matter. On 24 December
        // the loop takes one step and returns 1. On 26 December it walks past New Year and stops
        // 364 days later, or 365 when the coming year has a 29 February. The loop always ends,
        // because every year has a 25 December.
        while (day.get(Calendar.MONTH) != Calendar.DECEMBER || day.get(Calendar.DAY_OF_MONTH) != 25) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days;
    }

    /**
     * Destroys the current ad and creates a new one in its place
     */
    public void resetBannerAd() {
        // The old ad is destroyed before the field is overwritten, since nothing refers to it
        // afterwards.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new BannerAd(getActivity(), binding.adLayout);
        mBannerAd.display();
    }

    @Override
    public void onPause() {
        if (mBannerAd != null) {
            mBannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerAd != null) {
            mBannerAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Both checks guard against onDestroy running before the matching objects were created.
        if (mDbAdapter != null) {
            mDbAdapter.close();
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        super.onDestroy();
    }
}
