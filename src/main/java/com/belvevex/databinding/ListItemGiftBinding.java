/*
 * Binds one gift row layout: checkboxes for bought and wrapped, and labels for the gift's name,
 * note and value. The row's root is also exposed as layoutListItemGift. Either inflate overload
 * builds a row and passes it to bind, and bind can also be called on a row inflated elsewhere.
 * Every public field is non-null once bind returns.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class ListItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkBought;

  @NonNull
  public final CheckBox chkWrapped;

  /**
   * Same object as the root returned by getRoot. bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout layoutListItemGift;

  @NonNull
  public final TextView lblGiftName;

  @NonNull
  public final TextView lblGiftNote;

  @NonNull
  public final TextView lblGiftValue;

  private ListItemGiftBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkBought,
      @NonNull CheckBox chkWrapped, @NonNull RelativeLayout layoutListItemGift,
      @NonNull TextView lblGiftName, @NonNull TextView lblGiftNote, @NonNull TextView lblGiftValue) {
    this.rootView = rootView;
    this.chkBought = chkBought;
    this.chkWrapped = chkWrapped;
    this.layoutListItemGift = layoutListItemGift;
    this.lblGiftName = lblGiftName;
    this.lblGiftNote = lblGiftNote;
    this.lblGiftValue = lblGiftValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params for the row. Passing true
    // adds the row to the parent with addView after inflation.
    View root = inflater.inflate(R.layout.list_item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order: chkBought, chkWrapped, then the three labels. The first missing
    // view ends the block with its ID left in id.
    missingId: {
      id = R.id.chkBought;
      CheckBox chkBought = ViewBindings.findChildViewById(rootView, id);
      if (chkBought == null) {
        break missingId;
      }

      id = R.id.chkWrapped;
      CheckBox chkWrapped = ViewBindings.findChildViewById(rootView, id);
      if (chkWrapped == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. A different root type throws ClassCastException,
      // not the missing-view error.
      RelativeLayout layoutListItemGift = (RelativeLayout) rootView;

      id = R.id.lblGiftName;
      TextView lblGiftName = ViewBindings.findChildViewById(rootView, id);
      if (lblGiftName == null) {
        break missingId;
      }

      id = R.id.lblGiftNote;
      TextView lblGiftNote = ViewBindings.findChildViewById(rootView, id);
      if (lblGiftNote == null) {
        break missingId;
      }

      id = R.id.lblGiftValue;
      TextView lblGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (lblGiftValue == null) {
        break missingId;
      }

      return new ListItemGiftBinding((RelativeLayout) rootView, chkBought, chkWrapped,
          layoutListItemGift, lblGiftName, lblGiftNote, lblGiftValue);
    }
    // For a row missing only lblGiftNote, the three earlier lookups succeed and the message
    // reports lblGiftNote's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
