/*
 * Holds typed references to the password dialog layout's buttons, labels, lock image, progress bar
 * and password field, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind can also be called directly on a root
 * inflated elsewhere. It looks up every required child by ID and hands them all to the private
 * constructor. A missing child makes bind throw rather than return a partial binding, so every
 * public field of a returned instance is non-null.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class FragmentPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnterPassword;

  @NonNull
  public final Button btnForgotPassword;

  @NonNull
  public final ImageView imgLockIcon;

  @NonNull
  public final RelativeLayout layoutLoginButtons;

  @NonNull
  public final TextView lblEnterPwd;

  @NonNull
  public final TextView lblForgotPassword;

  @NonNull
  public final TextView lblInvalidPassword;

  @NonNull
  public final ProgressBar passwordProgressBar;

  @NonNull
  public final EditText txtPasswordPrompt;

  /**
   * Private so that instances come only from bind, which has already null-checked each argument.
   */
  private FragmentPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnterPassword, @NonNull Button btnForgotPassword,
      @NonNull ImageView imgLockIcon, @NonNull RelativeLayout layoutLoginButtons,
      @NonNull TextView lblEnterPwd, @NonNull TextView lblForgotPassword,
      @NonNull TextView lblInvalidPassword, @NonNull ProgressBar passwordProgressBar,
      @NonNull EditText txtPasswordPrompt) {
    this.rootView = rootView;
    this.btnEnterPassword = btnEnterPassword;
    this.btnForgotPassword = btnForgotPassword;
    this.imgLockIcon = imgLockIcon;
    this.layoutLoginButtons = layoutLoginButtons;
    this.lblEnterPwd = lblEnterPwd;
    this.lblForgotPassword = lblForgotPassword;
    this.lblInvalidPassword = lblInvalidPassword;
    this.passwordProgressBar = passwordProgressBar;
    this.txtPasswordPrompt = txtPasswordPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent, and bind receives the right view. The parent still sizes the root's layout params,
    // and a requested attach happens just below with addView.
    View root = inflater.inflate(R.layout.fragment_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before checking, so a failed check breaks out with id naming
    // exactly the absent view. Checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.btnEnterPassword;
      Button btnEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPassword == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      Button btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.imgLockIcon;
      ImageView imgLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLockIcon == null) {
        break missingId;
      }

      id = R.id.layoutLoginButtons;
      RelativeLayout layoutLoginButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginButtons == null) {
        break missingId;
      }

      id = R.id.lblEnterPwd;
      TextView lblEnterPwd = ViewBindings.findChildViewById(rootView, id);
      if (lblEnterPwd == null) {
        break missingId;
      }

      id = R.id.lblForgotPassword;
      TextView lblForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblForgotPassword == null) {
        break missingId;
      }

      id = R.id.lblInvalidPassword;
      TextView lblInvalidPassword = ViewBindings.findChildViewById(rootView, id);
      if (lblInvalidPassword == null) {
        break missingId;
      }

      id = R.id.passwordProgressBar;
      ProgressBar passwordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordProgressBar == null) {
        break missingId;
      }

      id = R.id.txtPasswordPrompt;
      EditText txtPasswordPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordPrompt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentPasswordDialogBinding((LinearLayout) rootView, btnEnterPassword,
          btnForgotPassword, imgLockIcon, layoutLoginButtons, lblEnterPwd, lblForgotPassword,
          lblInvalidPassword, passwordProgressBar, txtPasswordPrompt);
    }
    // If only lblInvalidPassword is absent, the six earlier checks pass and id still holds
    // R.id.lblInvalidPassword here. The message then ends with that view's resource name, of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
