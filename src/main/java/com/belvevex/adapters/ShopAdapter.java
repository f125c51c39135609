/*
 * Binds gifts to shopping-list rows showing name, recipient, price, an optional note and a web
 * button. The recipient name comes from a scan of the people list for the gift's person ID. The
 * web button sends an ACTION_VIEW intent for the gift's link, adding an http scheme when the link
 * lacks one. The currency symbol is re-read whenever notifyDataSetChanged runs.
 */
package com.belvevex.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belvevex.R;
import com.belvevex.model.Gift;
import com.belvevex.model.Person;
import com.belvevex.utils.XmasUtil;

import java.util.ArrayList;

public class ShopAdapter extends ArrayAdapter<Gift> {
  private final ArrayList<Gift> mGifts;
  private final ArrayList<Person> mPeople;
  private String mCurrency;
  private final Context mContext;

  public ShopAdapter(Context context, int layoutResourceId, ArrayList<Gift> gifts,
      ArrayList<Person> people) {
    super(context, layoutResourceId, gifts);
    mGifts = gifts;
    mContext = context;
    mPeople = people;

    mCurrency =
        PreferenceManager.getDefaultSharedPreferences(mContext).getString(
            mContext.getString(R.string.pref_currency), "$");
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      LayoutInflater inflater =
          (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.list_item_gift_shop, null);
    }

    Gift gift = mGifts.get(position);

    if (gift != null) {

      TextView nameTextView = view.findViewById(R.id.lblGiftName);
      TextView valueTextView = view.findViewById(R.id.lblGiftValue);
      TextView noteTextView = view.findViewById(R.id.lblGiftNote);
      TextView forTextView = view.findViewById(R.id.lblGiftFor);
      Button wwwButton = view.findViewById(R.id.buttonWWW);

      nameTextView.setText(gift.getName());

      // Stays empty when no person has the gift's person ID, so the row then shows the recipient
      // text with a blank name; the scan stops at the first match.
      String name = "";
      for (Person person : mPeople) {
        if (person.getId() == gift.getPersonID()) {
          name = person.getName();
          break;
        }
      }

      forTextView.setText(mContext.getString(R.string.shop_gift_for, name));

      valueTextView.setText(String.format(mContext.getString(R.string.list_gift_price), mCurrency,
          XmasUtil.toString(gift.getValue())));

      if (gift.getNote() != null && gift.getNote().length() > 0) {
        noteTextView.setVisibility(View.VISIBLE);
        noteTextView.setText(String.format(mContext.getString(R.string.list_gift_note),
            gift.getNote()));
      } else {
        noteTextView.setVisibility(View.GONE);
        noteTextView.setText("");
      }

      String link = gift.getLink();
      // The listener is attached even when the button is hidden; a null or empty link becomes an
      // empty string so the lambda never sees null.
      if (!TextUtils.isEmpty(link)) {
        wwwButton.setVisibility(View.VISIBLE);
      } else {
        wwwButton.setVisibility(View.GONE);
        link = "";
      }
      // make link final for the inner setOnClickListener
      String finalLink = link;
      wwwButton.setOnClickListener((clickView) -> {
        String lowerLink = finalLink.toLowerCase();
        String url;
        if (!lowerLink.startsWith("http")) {
          url = "http://" + finalLink;
        } else {
          url = finalLink;
        }
        // Only the scheme is lowercased, since a link's path may be case-sensitive.
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
        mContext.startActivity(launchIntent);
      });
    }
    return view;

  }

  private void setCurrencySign() {
    mCurrency =
        PreferenceManager.getDefaultSharedPreferences(mContext).getString(
            mContext.getString(R.string.pref_currency), "$");
  }

  @Override
  public void notifyDataSetChanged() {
    setCurrencySign();
    super.notifyDataSetChanged();
  }
}
