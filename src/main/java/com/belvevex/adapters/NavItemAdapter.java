/*
 * Builds navigation drawer rows from NavItem entries: gift list, menu and group entries get an
 * icon-and-label row, and separators get a bold section header. Each call inflates a fresh view.
 * The row whose label contains the year selected in MainTabsActivity is highlighted, so the
 * context passed in must be that activity or the cast throws.
 */
package com.belvevex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.MainTabsActivity;
import com.belvevex.R;
import com.belvevex.utils.NavItem;

import java.util.List;

public class NavItemAdapter extends ArrayAdapter<NavItem> {

  private Context mContext;
  private List<NavItem> mNavItems;

  public NavItemAdapter(Context context, int layoutResourceId, List<NavItem> navItems) {
    super(context, layoutResourceId, navItems);

    this.mContext = context;
    this.mNavItems = navItems;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    NavItem item = mNavItems.get(position);
    String title = item.getLabel();
    LayoutInflater inflater =
        (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if (item.getType() == NavItem.NavItemType.ITEM_GIFT_LIST_NAME
        || item.getType() == NavItem.NavItemType.ITEM_MENU_NAME
        || item.getType() == NavItem.NavItemType.ITEM_GROUP_NAME) {
      convertView = inflater.inflate(R.layout.list_item_nav_item, null);

      final TextView txtTitle = convertView.findViewById(R.id.lblNavDrawerText);
      txtTitle.setText(title);

      ImageView img = convertView.findViewById(R.id.imgNavDrawerIcon);

      // Gift list and group rows use fixed icons; only menu rows take the icon resource carried by
      // the NavItem.
      if (item.getType() == NavItem.NavItemType.ITEM_GIFT_LIST_NAME) {
        img.setImageResource(R.drawable.ic_action_collection);
      } else if (item.getType() == NavItem.NavItemType.ITEM_GROUP_NAME) {
        img.setImageResource(R.drawable.ic_action_group);
      } else {
        img.setImageResource(item.getImageResourceId());
      }

      // This is a substring test, so any label containing the year's digits is highlighted, not
      // only an exact match; a non-matching row gets a transparent background and keeps the text
      // color from its freshly inflated layout.
      if (title.contains(String.valueOf(((MainTabsActivity) mContext).getSelectedYear()))) {
        convertView.setBackgroundColor(mContext.getResources().getColor(R.color.primary));
        txtTitle.setTextColor(Color.WHITE);
      } else {
        convertView.setBackgroundColor(Color.TRANSPARENT);
      }
    } else if (item.getType() == NavItem.NavItemType.ITEM_SEPARATOR) {
      // Section headers use a separate layout with bold text.
      convertView = inflater.inflate(R.layout.list_item_nav_section, null);
      TextView txtTitle = convertView.findViewById(R.id.lblNavDrawerSectionText);
      txtTitle.setText(title);
      txtTitle.setTypeface(null, Typeface.BOLD);
    }
    return convertView;
  }
}
