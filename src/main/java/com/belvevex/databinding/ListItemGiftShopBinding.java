/*
 * Binds one row of the shop list: a button, buttonWWW, and four text labels, with the row root
 * also exposed as layoutListItemGift. The inflate overloads build the row and hand it to bind.
 * bind looks up each child in field order and throws, naming the first one not found.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class ListItemGiftShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonWWW;

  /**
   * The row root itself. No lookup is done for it, so it can never be the missing ID.
   */
  @NonNull
  public final RelativeLayout layoutListItemGift;

  @NonNull
  public final TextView lblGiftFor;

  @NonNull
  public final TextView lblGiftName;

  @NonNull
  public final TextView lblGiftNote;

  @NonNull
  public final TextView lblGiftValue;

  private ListItemGiftShopBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonWWW,
      @NonNull RelativeLayout layoutListItemGift, @NonNull TextView lblGiftFor,
      @NonNull TextView lblGiftName, @NonNull TextView lblGiftNote,
      @NonNull TextView lblGiftValue) {
    this.rootView = rootView;
    this.buttonWWW = buttonWWW;
    this.layoutListItemGift = layoutListItemGift;
    this.lblGiftFor = lblGiftFor;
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
  public static ListItemGiftShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemGiftShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the result is the row root. A requested attach is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.list_item_gift_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemGiftShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked first, so if buttonWWW and a label are both missing, the exception names
      // buttonWWW.
      id = R.id.buttonWWW;
      Button buttonWWW = ViewBindings.findChildViewById(rootView, id);
      if (buttonWWW == null) {
        break missingId;
      }

      RelativeLayout layoutListItemGift = (RelativeLayout) rootView;

      id = R.id.lblGiftFor;
      TextView lblGiftFor = ViewBindings.findChildViewById(rootView, id);
      if (lblGiftFor == null) {
        break missingId;
      }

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

      // All five looked-up views were found. The root is passed twice, as rootView and as
      // layoutListItemGift.
      return new ListItemGiftShopBinding((RelativeLayout) rootView, buttonWWW, layoutListItemGift,
          lblGiftFor, lblGiftName, lblGiftNote, lblGiftValue);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
