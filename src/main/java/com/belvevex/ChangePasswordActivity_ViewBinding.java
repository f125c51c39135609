/*
 * Connects ChangePasswordActivity's five view fields and the update-password button's click
 * handler to views found under a root view, then undoes all of it in unbind. Binding happens
 * during construction, so the layout must already be inflated. A click on the button reaches
 * target.onClick through a debouncing listener. unbind works once and throws on a second call.
 */
package com.belvevex;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View updatePasswordBtnView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    target.mChangingPasswordFor = Utils.findRequiredViewAsType(source, R.id.tvChangingPasswordFor, "field 'mChangingPasswordFor'", TextView.class);
    target.mCurrentPassword = Utils.findRequiredViewAsType(source, R.id.txtCurrentPassword, "field 'mCurrentPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'mNewPassword'", EditText.class);
    target.mNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.txtNewPasswordConfirm, "field 'mNewPasswordConfirm'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.changePasswordProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.updatePasswordBtn, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    updatePasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangingPasswordFor = null;
    target.mCurrentPassword = null;
    target.mNewPassword = null;
    target.mNewPasswordConfirm = null;
    target.mProgressBar = null;

    // The listener holds a reference to the activity, so it is removed to let the button stop
    // referring to it.
    updatePasswordBtnView.setOnClickListener(null);
    updatePasswordBtnView = null;
  }
}
