package com.belvevex;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.belvevex.adapters.ShopAdapter;
import com.belvevex.databinding.FragmentShopBinding;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The shop tab: the selected year's unbought gifts that have a link, grouped by person. Tapping a
 * gift offers to mark it bought.
 */
public class ShopFragment extends ListFragment {

    private static final int CHOICE_BOUGHT = 0;

    private FragmentShopBinding binding;
    private final ArrayList<Gift> mGifts = new ArrayList<>();
    private final ArrayList<Person> mPeople = new ArrayList<>();
    private ShopAdapter mShopAdapter;
    private XmasDbAdapter mDbAdapter;
    private BannerAd mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDbAdapter = new XmasDbAdapter(getActivity());
        mDbAdapter.open();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShopBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mShopAdapter = new ShopAdapter(getActivity(), R.layout.list_item_gift_shop, mGifts, mPeople);
        setListAdapter(mShopAdapter);
        refreshGifts();

        mBannerAd = new BannerAd(getActivity(), binding.adLayout);
        mBannerAd.display();
    }

    /**
     * Reads the unbought gifts with a link of each person in the selected year again
     */
    public void refreshGifts() {
        int year = ((MainTabsActivity) getActivity()).getSelectedYear();
        mPeople.clear();
        mGifts.clear();
        Cursor peopleCursor = mDbAdapter.getAllPeople(year);
        while (peopleCursor.moveToNext()) {
            int personId = peopleCursor.getInt(peopleCursor.getColumnIndexOrThrow(XmasDbAdapter.PEOPLE_ROW_ID));
            mPeople.add(new Person(personId,
                    peopleCursor.getString(peopleCursor.getColumnIndexOrThrow(XmasDbAdapter.PEOPLE_NAME)),
                    peopleCursor.getFloat(peopleCursor.getColumnIndexOrThrow(XmasDbAdapter.PEOPLE_BUDGET)),
                    peopleCursor.getInt(peopleCursor.getColumnIndexOrThrow(XmasDbAdapter.PEOPLE_ICON)),
                    peopleCursor.getInt(peopleCursor.getColumnIndexOrThrow(XmasDbAdapter.PEOPLE_POSITION))));

            Cursor giftsCursor = mDbAdapter.getAllUnboughtGiftsForPersonWithLink(personId);
            while (giftsCursor.moveToNext()) {
                mGifts.add(XmasDbAdapter.toGift(giftsCursor));
            }
            giftsCursor.close();
        }
        peopleCursor.close();
        Collections.sort(mGifts, Gift.ParentComparator);

        if (mShopAdapter != null) {
            mShopAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        // the request code is the gift's id, so it is kept with the dialog when the screen turns
        ShopDialogFragment dialog = new ShopDialogFragment();
        dialog.setTargetFragment(this, mGifts.get(position).getId());
        dialog.show(getParentFragmentManager(), "shop_dialog");
    }

    /**
     * ShopDialogFragment hands back the gift's id as the request code and the index of the chosen
     * item as the result code
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CHOICE_BOUGHT) {
            mDbAdapter.setGiftBoughtStatus(requestCode, 1);
            // the people and stats tabs count bought gifts too
            ((MainTabsActivity) getActivity()).refreshFragments();
        }
    }

    /**
     * Destroys the current ad and creates a new one in its place
     */
    public void resetBannerAd() {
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
        if (mDbAdapter != null) {
            mDbAdapter.close();
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        super.onDestroy();
    }
}
