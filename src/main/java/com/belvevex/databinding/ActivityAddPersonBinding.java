package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.belvevex.R;

/**
 * Typed view references for the add-person layout. toolbar is a nested ToolbarBinding for an
 * included layout, not a plain view.
 */
public final class ActivityAddPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dollarSign;

  @NonNull
  public final ImageView imgPersonImagePicker;

  @NonNull
  public final TextView lblPicture;

  @NonNull
  public final TextInputLayout tilBudget;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EditText txtBudget;

  @NonNull
  public final EditText txtPersonName;

  private ActivityAddPersonBinding(@NonNull LinearLayout rootView, @NonNull TextView dollarSign,
      @NonNull ImageView imgPersonImagePicker, @NonNull TextView lblPicture,
      @NonNull TextInputLayout tilBudget, @NonNull ToolbarBinding toolbar,
      @NonNull EditText txtBudget, @NonNull EditText txtPersonName) {
    this.rootView = rootView;
    this.dollarSign = dollarSign;
    this.imgPersonImagePicker = imgPersonImagePicker;
    this.lblPicture = lblPicture;
    this.tilBudget = tilBudget;
    this.toolbar = toolbar;
    this.txtBudget = txtBudget;
    this.txtPersonName = txtPersonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params. attachToParent true
   * with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityAddPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast fails. The first missing id aborts the
   * whole bind.
   */
  @NonNull
  public static ActivityAddPersonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dollarSign;
      TextView dollarSign = ViewBindings.findChildViewById(rootView, id);
      if (dollarSign == null) {
        break missingId;
      }

      id = R.id.imgPersonImagePicker;
      ImageView imgPersonImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonImagePicker == null) {
        break missingId;
      }

      id = R.id.lblPicture;
      TextView lblPicture = ViewBindings.findChildViewById(rootView, id);
      if (lblPicture == null) {
        break missingId;
      }

      id = R.id.tilBudget;
      TextInputLayout tilBudget = ViewBindings.findChildViewById(rootView, id);
      if (tilBudget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched as a plain View because only its id is checked here.
      // ToolbarBinding.bind then resolves its own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtBudget;
      EditText txtBudget = ViewBindings.findChildViewById(rootView, id);
      if (txtBudget == null) {
        break missingId;
      }

      id = R.id.txtPersonName;
      EditText txtPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtPersonName == null) {
        break missingId;
      }

      return new ActivityAddPersonBinding((LinearLayout) rootView, dollarSign, imgPersonImagePicker,
          lblPicture, tilBudget, binding_toolbar, txtBudget, txtPersonName);
    }
    // id still holds the lookup that failed, giving a message such as "Missing required view with
    // ID: com.belvevex:id/txtBudget".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
