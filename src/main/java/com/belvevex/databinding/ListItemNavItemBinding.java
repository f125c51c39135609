/*
 * Wraps the views of the navigation item layout so callers reach its icon and its text label as
 * typed fields instead of doing their own lookups. Either inflate overload builds the layout and
 * hands the new root to bind. bind finds the two children by id and passes them to the private
 * constructor, which keeps them for the life of the binding.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class ListItemNavItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNavDrawerIcon;

  @NonNull
  public final TextView lblNavDrawerText;

  private ListItemNavItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNavDrawerIcon, @NonNull TextView lblNavDrawerText) {
    this.rootView = rootView;
    this.imgNavDrawerIcon = imgNavDrawerIcon;
    this.lblNavDrawerText = lblNavDrawerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built from it, but false stops the inflater from
    // attaching, and the view is added below only when asked.
    View root = inflater.inflate(R.layout.list_item_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNavItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored in id before its lookup, so a break out of this block leaves the id of the
    // first missing view for the error message; for example, a layout without the text view fails
    // naming that id.
    missingId: {
      id = R.id.imgNavDrawerIcon;
      ImageView imgNavDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNavDrawerIcon == null) {
        break missingId;
      }

      id = R.id.lblNavDrawerText;
      TextView lblNavDrawerText = ViewBindings.findChildViewById(rootView, id);
      if (lblNavDrawerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemNavItemBinding((LinearLayout) rootView, imgNavDrawerIcon,
          lblNavDrawerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
