/*
 * Connects PasswordDialogFragment's four view fields and two button handlers to views under the
 * root view it is given. The enter button calls onEnterClick and the forgot-password button calls
 * onForgotPasswordClick, and both drop the clicked view. unbind clears every field and both
 * listeners, and it throws if called again.
 */
package com.belvevex;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordDialogFragment_ViewBinding implements Unbinder {
  private PasswordDialogFragment target;

  private View enterPasswordBtnView;

  private View forgotPasswordBtnView;

  /**
   * No window-based constructor exists here, so the caller must pass the fragment's inflated root
   * view; ids are looked up only beneath it.
   */
  public PasswordDialogFragment_ViewBinding(final PasswordDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mPasswordEnteredEditText = Utils.findRequiredViewAsType(source, R.id.txtPasswordPrompt, "field 'mPasswordEnteredEditText'", EditText.class);
    target.mInvalidPassword = Utils.findRequiredViewAsType(source, R.id.lblInvalidPassword, "field 'mInvalidPassword'", TextView.class);
    target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.lblForgotPassword, "field 'mForgotPassword'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.passwordProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // The same local variable is reused for both buttons, so each one is stored in its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.btnEnterPassword, "method 'onEnterClick'");
    enterPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onEnterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'onForgotPasswordClick'");
    forgotPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the bindings as cleared for the guard above.
    this.target = null;

    target.mPasswordEnteredEditText = null;
    target.mInvalidPassword = null;
    target.mForgotPassword = null;
    target.mProgressBar = null;

    // Both listeners capture the fragment, so each is detached before its button reference is
    // dropped.
    enterPasswordBtnView.setOnClickListener(null);
    enterPasswordBtnView = null;
    forgotPasswordBtnView.setOnClickListener(null);
    forgotPasswordBtnView = null;
  }
}
