/*
 * Shows one person's gifts and handles that person's menu. The person comes from the arguments on
 * first creation and from the saved state after that. refreshGifts refills mGifts, the list the
 * GiftAdapter also holds, from the database and sorts it by the sorting preference. Gifts and the
 * person are edited through AddGiftActivity and AddPersonActivity for a result. Any OK result
 * rereads the gifts and sets the hosting activity's result to OK, while deleting the person
 * removes the row and closes the screen.
 */
package com.belvevex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.belvevex.adapters.GiftAdapter;
import com.belvevex.databinding.FragmentViewPersonBinding;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;
import com.belvevex.utils.ShareListBuilder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One person's gifts, in the order the sorting preference chooses, with the person's menu: add
 * gift, share, edit person and delete person. Tapping a gift edits it.
 */
public class ViewPersonFragment extends ListFragment {

    /**
     * Request codes that tell onActivityResult which screen answered; only ACT_EDIT_PERSON needs
     * extra handling.
     */
    private static final int ACT_EDIT_GIFT = 1;
    private static final int ACT_EDIT_PERSON = 2;

    private FragmentViewPersonBinding binding;
    private Person mPerson;
    /**
     * The adapter keeps this same list object, so refreshGifts refills it in place and only has to
     * notify the adapter.
     */
    private final ArrayList<Gift> mGifts = new ArrayList<>();
    private GiftAdapter mGiftAdapter;
    private XmasDbAdapter mDbAdapter;
    private BannerAd mBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Saved state takes priority because an edit in onActivityResult can replace mPerson,
        // while the arguments still hold the person first passed in.
        mPerson = (Person) (savedInstanceState != null ? savedInstanceState : requireArguments())
                .getSerializable("person");
        mDbAdapter = new XmasDbAdapter(getActivity());
        mDbAdapter.open();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentViewPersonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The gift adapter also gets the database and becomes the list's drop listener, so it
        // receives the list's drop events.
        mGiftAdapter = new GiftAdapter(getActivity(), R.layout.list_item_gift, mGifts, mDbAdapter);
        setListAdapter(mGiftAdapter);
        binding.list.setDropListener(mGiftAdapter);
        refreshGifts();

        mBannerAd = new BannerAd(getActivity(), binding.adLayout);
        mBannerAd.display();
    }

    /**
     * Reads the person's gifts again and sorts them the way the people list is sorted
     */
    private void refreshGifts() {
        mGifts.clear();
        Cursor giftsCursor = mDbAdapter.getAllGiftsForPerson(mPerson.getId());
        while (giftsCursor.moveToNext()) {
            mGifts.add(XmasDbAdapter.toGift(giftsCursor));
        }
        giftsCursor.close();

        // The preference is stored as a string. "2" selects position order with dragging, "1"
        // sorts by name and then by completion, and any other number sorts by name only. A
        // non-numeric value would make Integer.valueOf throw NumberFormatException.
        int sortMethod = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString(getString(R.string.pref_sorting), "0"));
        if (sortMethod == 2) {
            binding.list.setDragEnabled(true);
            Collections.sort(mGifts, Gift.PositionComparator);
        } else {
            binding.list.setDragEnabled(false);
            Collections.sort(mGifts, Gift.NameComparator);
            if (sortMethod == 1) {
                // Collections.sort is stable, so this second sort keeps the name order inside each
                // group. For example, A, B, C by name, with only B completed, keeps A before C.
                Collections.sort(mGifts, Gift.CompletedComparator);
            }
        }
        mGiftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        Intent editGift = new Intent(getActivity(), AddGiftActivity.class);
        // The whole Gift goes to AddGiftActivity, which edits it; a new gift gets only the
        // person's id.
        editGift.putExtra("gift", mGifts.get(position));
        startActivityForResult(editGift, ACT_EDIT_GIFT);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.view_person, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_add_gift) {
            Intent addGift = new Intent(getActivity(), AddGiftActivity.class);
            addGift.putExtra("personId", mPerson.getId());
            startActivityForResult(addGift, ACT_EDIT_GIFT);
        } else if (id == R.id.menu_edit_person) {
            Intent editPerson = new Intent(getActivity(), AddPersonActivity.class);
            editPerson.putExtra("person", mPerson);
            startActivityForResult(editPerson, ACT_EDIT_PERSON);
        } else if (id == R.id.menu_delete_person) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_title)
                    .setMessage(getString(R.string.delete_person_confirm, mPerson.getName()))
                    .setPositiveButton(R.string.menu_delete_person, (dialog, which) -> {
                        // This runs only after the user confirms, and the person's row is deleted
                        // before the screen closes.
                        mDbAdapter.deletePerson(mPerson.getId());
                        // Setting RESULT_OK before finish hands that result to the screen that
                        // started this activity.
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    })
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (id == R.id.menu_share) {
            // The person's own gift list is replaced by the current sorted mGifts, so the shared
            // list follows the order on screen.
            mPerson.getGifts().clear();
            mPerson.getGifts().addAll(mGifts);
            ShareListBuilder shareListBuilder = new ShareListBuilder(getActivity());
            shareListBuilder.buildEmailForPerson(mPerson);
            shareListBuilder.launchIntent();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits leave the title, the result and the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ACT_EDIT_PERSON) {
            // A successful person edit must return the updated Person under "person"
            // (AddPersonActivityTest checks this). From then on, the title, later edits and shares
            // all use it.
            mPerson = (Person) data.getSerializableExtra("person");
            requireActivity().setTitle(mPerson.getName());
        }
        // the people list shows the change too
        requireActivity().setResult(Activity.RESULT_OK);
        refreshGifts();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The edited person is saved here and read back in onCreate, so an edit survives
        // recreation.
        outState.putSerializable("person", mPerson);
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
