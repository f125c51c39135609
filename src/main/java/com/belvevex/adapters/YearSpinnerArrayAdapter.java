/*
 * Year spinner adapter that changes only the collapsed selected view; dropdown rows come from
 * getDropDownView, which is not overridden, so they keep their layout's padding.
 */
package com.belvevex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class YearSpinnerArrayAdapter<T> extends ArrayAdapter<T> {

  public YearSpinnerArrayAdapter(Context context, int resource, T[] objects) {
    super(context, resource, objects);
  }

  // Removes the horizontal padding of the selected item view
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
    return view;
  }
}
