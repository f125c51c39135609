package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.belvevex.R;

/**
 * Holds typed references to every view in the add-gift layout that has an id, so callers skip
 * repeated lookups. All fields are set once in the constructor and never reassigned.
 */
public final class ActivityAddGiftBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnAddPicture;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView dollarSign;

  @NonNull
  public final ImageView imgPictureView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout tilGiftLink;

  @NonNull
  public final TextInputLayout tilGiftName;

  @NonNull
  public final TextInputLayout tilGiftNote;

  @NonNull
  public final TextInputLayout tilGiftValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText txtGiftLink;

  @NonNull
  public final EditText txtGiftName;

  @NonNull
  public final EditText txtGiftNote;

  @NonNull
  public final EditText txtGiftValue;

  private ActivityAddGiftBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnAddPicture,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView dollarSign,
      @NonNull ImageView imgPictureView, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextInputLayout tilGiftLink, @NonNull TextInputLayout tilGiftName,
      @NonNull TextInputLayout tilGiftNote, @NonNull TextInputLayout tilGiftValue,
      @NonNull Toolbar toolbar, @NonNull EditText txtGiftLink, @NonNull EditText txtGiftName,
      @NonNull EditText txtGiftNote, @NonNull EditText txtGiftValue) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAddPicture = btnAddPicture;
    this.collapsingToolbar = collapsingToolbar;
    this.dollarSign = dollarSign;
    this.imgPictureView = imgPictureView;
    this.nestedScrollView = nestedScrollView;
    this.tilGiftLink = tilGiftLink;
    this.tilGiftName = tilGiftName;
    this.tilGiftNote = tilGiftNote;
    this.tilGiftValue = tilGiftValue;
    this.toolbar = toolbar;
    this.txtGiftLink = txtGiftLink;
    this.txtGiftName = txtGiftName;
    this.txtGiftNote = txtGiftNote;
    this.txtGiftValue = txtGiftValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_add_gift with attachToRoot false even when a parent is given. The parent
   * still supplies layout params, but the adding happens here. Passing attachToParent true with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAddGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and fails on the first one that is absent. rootView
   * must be the layout's CoordinatorLayout root, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityAddGiftBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit in this labeled block so any single break reaches the shared error path. id
    // is reassigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAddPicture;
      Button btnAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPicture == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.dollarSign;
      TextView dollarSign = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign == null) {
        break missingId;
      }

      id = R.id.imgPictureView;
      ImageView imgPictureView = ViewBindings.findChildViewById(rootView, id);
      if (imgPictureView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tilGiftLink;
      TextInputLayout tilGiftLink = ViewBindings.findChildViewById(rootView, id);
      if (tilGiftLink == null) {
        break missingId;
      }

      id = R.id.tilGiftName;
      TextInputLayout tilGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tilGiftName == null) {
        break missingId;
      }

      id = R.id.tilGiftNote;
      TextInputLayout tilGiftNote = ViewBindings.findChildViewById(rootView, id);
      if (tilGiftNote == null) {
        break missingId;
      }

      id = R.id.tilGiftValue;
      TextInputLayout tilGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tilGiftValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtGiftLink;
      EditText txtGiftLink = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftLink == null) {
        break missingId;
      }

      id = R.id.txtGiftName;
      EditText txtGiftName = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftName == null) {
        break missingId;
      }

      id = R.id.txtGiftNote;
      EditText txtGiftNote = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftNote == null) {
        break missingId;
      }

      id = R.id.txtGiftValue;
      EditText txtGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (txtGiftValue == null) {
        break missingId;
      }

      // This cast depends on the root element of activity_add_gift being a CoordinatorLayout.
      return new ActivityAddGiftBinding((CoordinatorLayout) rootView, appBarLayout, btnAddPicture,
          collapsingToolbar, dollarSign, imgPictureView, nestedScrollView, tilGiftLink, tilGiftName,
          tilGiftNote, tilGiftValue, toolbar, txtGiftLink, txtGiftName, txtGiftNote, txtGiftValue);
    }
    // Turns the failing id into its resource name, such as "com.belvevex:id/toolbar", so the
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
