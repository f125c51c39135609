/*
 * Holds the single text view of the navigation section layout. Inflating passes the new root to
 * bind, which looks up the text view beneath it by id. When the view is absent, bind throws a
 * NullPointerException naming the resource.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class ListItemNavSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblNavDrawerSectionText;

  private ListItemNavSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblNavDrawerSectionText) {
    this.rootView = rootView;
    this.lblNavDrawerSectionText = lblNavDrawerSectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNavSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNavSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, while attaching is left to the addView call below so
    // it only happens when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_nav_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNavSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id = R.id.lblNavDrawerSectionText;
    // findChildViewById searches the root's children and their descendants and returns null when
    // the root is not a ViewGroup, so a root carrying this id would not be found.
    TextView lblNavDrawerSectionText = ViewBindings.findChildViewById(rootView, id);
    if (lblNavDrawerSectionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ListItemNavSectionBinding((LinearLayout) rootView, lblNavDrawerSectionText);
  }
}
