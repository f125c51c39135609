/*
 * Binds a list of Gift objects to rows showing name, price, an optional note and bought and
 * wrapped checkboxes, and lets a drag-sort list reorder them. Ticking a box writes the new flag
 * through XmasDbAdapter and also into the Gift held in the list, so later redraws match the
 * database. A drop moves one gift within the list the base ArrayAdapter also uses, refreshes the
 * view, then renumbers and saves every gift.
 */
package com.belvevex.adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.belvevex.R;
import com.belvevex.db.XmasDbAdapter;
import com.belvevex.model.Gift;
import com.belvevex.utils.XmasUtil;

import java.util.ArrayList;

public class GiftAdapter extends ArrayAdapter<Gift> implements DragSortListView.DropListener {
  private ArrayList<Gift> mGifts;
  /**
   * Read only in the constructor, so a changed currency preference shows only once a new adapter
   * is built.
   */
  private String mCurrency;
  private Context mContext;
  private XmasDbAdapter mDbAdapter;

  public GiftAdapter(Context context, int layoutResourceId, ArrayList<Gift> gifts,
      XmasDbAdapter dbAdapter) {
    super(context, layoutResourceId, gifts);
    this.mGifts = gifts;
    this.mContext = context;
    this.mDbAdapter = dbAdapter;

    mCurrency =
        PreferenceManager.getDefaultSharedPreferences(mContext).getString(
            mContext.getString(R.string.pref_currency), "$");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    if (v == null) {
      LayoutInflater inflater =
          (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.list_item_gift, null);
    }

    Gift gift = mGifts.get(position);

    if (gift != null) {

      TextView name = v.findViewById(R.id.lblGiftName);
      TextView value = v.findViewById(R.id.lblGiftValue);
      TextView note = v.findViewById(R.id.lblGiftNote);
      final CheckBox chkBought = v.findViewById(R.id.chkBought);
      // Rows are recycled, so the tag is reset on every bind; the listener reads the tag, which
      // makes a click act on the gift now shown in the row rather than the one the view was first
      // built for.
      chkBought.setTag(gift);
      chkBought.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          CheckBox chkBought = (CheckBox) v;
          Gift clickedGift = (Gift) chkBought.getTag();

          // By the time onClick runs the box has already toggled, so isChecked gives the new
          // state, which is stored as 1 or 0 in both the database and the model.
          if (chkBought.isChecked()) {
            chkBought.setChecked(true);
            mDbAdapter.setGiftBoughtStatus(clickedGift.getId(), 1);
            clickedGift.setBought(1);
          } else {
            chkBought.setChecked(false);
            mDbAdapter.setGiftBoughtStatus(clickedGift.getId(), 0);
            clickedGift.setBought(0);
          }

        }
      });

      final CheckBox chkWrapped = v.findViewById(R.id.chkWrapped);
      chkWrapped.setTag(gift);
      chkWrapped.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          CheckBox chkWrapped = (CheckBox) v;
          Gift clickedGift = (Gift) chkWrapped.getTag();

          if (chkWrapped.isChecked()) {
            chkWrapped.setChecked(true);
            mDbAdapter.setGiftWrappedStatus(clickedGift.getId(), 1);
            clickedGift.setWrapped(1);
          } else {
            chkWrapped.setChecked(false);
            mDbAdapter.setGiftWrappedStatus(clickedGift.getId(), 0);
            clickedGift.setWrapped(0);
          }

        }
      });

      name.setText(gift.getName());

      value.setText(String.format(mContext.getString(R.string.list_gift_price), mCurrency,
          XmasUtil.toString(gift.getValue())));

      if (gift.getNote() != null && gift.getNote().length() > 0) {
        note.setVisibility(View.VISIBLE);
        note.setText(String.format(mContext.getString(R.string.list_gift_note), gift.getNote()));
      } else {
        note.setVisibility(View.GONE);
        note.setText("");
      }

      // Setting the checked state here fires no OnClickListener, so binding a row never writes to
      // the database.
      if (gift.isBought() == 1) {
        chkBought.setChecked(true);
      } else {
        chkBought.setChecked(false);
      }

      if (gift.isWrapped() == 1) {
        chkWrapped.setChecked(true);
      } else {
        chkWrapped.setChecked(false);
      }

    }
    return v;

  }

  @Override
  public void drop(int from, int to) {

    Gift item = mGifts.get(from);

    // The target index refers to the list after removal: with [A, B, C], drop(0, 2) removes A to
    // leave [B, C] and inserts it at 2, giving [B, C, A].
    mGifts.remove(from);
    mGifts.add(to, item);

    this.notifyDataSetChanged();

    // Positions are renumbered from 0 across the whole list and each gift is saved, so one drop
    // costs one database write per gift.
    int position = 0;
    for (Gift gift : mGifts) {
      gift.setPosition(position);
      mDbAdapter.saveGift(gift);
      position++;
    }

  }
}
