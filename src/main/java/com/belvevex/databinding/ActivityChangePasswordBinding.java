package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.belvevex.R;

/**
 * Typed view references for the change-password layout. All fields are required and final, and
 * toolbar is a nested ToolbarBinding for an included layout.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ProgressBar changePasswordProgressBar;

  @NonNull
  public final TextInputLayout tilCurrentPassword;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewPasswordConfirm;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvChangingPasswordFor;

  @NonNull
  public final EditText txtCurrentPassword;

  @NonNull
  public final EditText txtNewPassword;

  @NonNull
  public final EditText txtNewPasswordConfirm;

  @NonNull
  public final Button updatePasswordBtn;

  private ActivityChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar changePasswordProgressBar,
      @NonNull TextInputLayout tilCurrentPassword, @NonNull TextInputLayout tilNewPassword,
      @NonNull TextInputLayout tilNewPasswordConfirm, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvChangingPasswordFor, @NonNull EditText txtCurrentPassword,
      @NonNull EditText txtNewPassword, @NonNull EditText txtNewPasswordConfirm,
      @NonNull Button updatePasswordBtn) {
    this.rootView = rootView;
    this.changePasswordProgressBar = changePasswordProgressBar;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilNewPasswordConfirm = tilNewPasswordConfirm;
    this.toolbar = toolbar;
    this.tvChangingPasswordFor = tvChangingPasswordFor;
    this.txtCurrentPassword = txtCurrentPassword;
    this.txtNewPassword = txtNewPassword;
    this.txtNewPasswordConfirm = txtNewPasswordConfirm;
    this.updatePasswordBtn = updatePasswordBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only provides layout params, then attaches with
   * addView when asked. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ScrollView root, or the cast at the end throws
   * ClassCastException. A missing view surfaces as NullPointerException, not a null field.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so a break from any check leaves it set to the id that
    // came back null. The code after the block reports exactly that one.
    missingId: {
      id = R.id.changePasswordProgressBar;
      ProgressBar changePasswordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordProgressBar == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPasswordConfirm;
      TextInputLayout tilNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the remaining lookups. A later missing view still
      // aborts with this binding discarded.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvChangingPasswordFor;
      TextView tvChangingPasswordFor = ViewBindings.findChildViewById(rootView, id);
      if (tvChangingPasswordFor == null) {
        break missingId;
      }

      id = R.id.txtCurrentPassword;
      EditText txtCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.txtNewPassword;
      EditText txtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword == null) {
        break missingId;
      }

      id = R.id.txtNewPasswordConfirm;
      EditText txtNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.updatePasswordBtn;
      Button updatePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordBtn == null) {
        break missingId;
      }

      // Reaching this return means all ten required lookups succeeded.
      return new ActivityChangePasswordBinding((ScrollView) rootView, changePasswordProgressBar,
          tilCurrentPassword, tilNewPassword, tilNewPasswordConfirm, binding_toolbar,
          tvChangingPasswordFor, txtCurrentPassword, txtNewPassword, txtNewPasswordConfirm,
          updatePasswordBtn);
    }
    // Produces a message such as "Missing required view with ID:
    // com.belvevex:id/updatePasswordBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
