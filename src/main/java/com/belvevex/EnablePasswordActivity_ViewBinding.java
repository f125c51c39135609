/*
 * Connects EnablePasswordActivity's seven view fields to views found under a root view, including
 * the progress bar, the email and password inputs, and the new-password and existing-password
 * layouts. It also routes clicks on the continue-password button to target.onClick. All lookups
 * run in the constructor, so each id must exist in the inflated layout or construction fails.
 * unbind clears the fields, removes the listener and refuses to run twice.
 */
package com.belvevex;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnablePasswordActivity_ViewBinding implements Unbinder {
  private EnablePasswordActivity target;

  private View continuePasswordBtnView;

  public EnablePasswordActivity_ViewBinding(EnablePasswordActivity target) {
    // The decor view lets every id in the activity's content be found from one root.
    this(target, target.getWindow().getDecorView());
  }

  public EnablePasswordActivity_ViewBinding(final EnablePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The progress bar field is bound to the createAccountProgressBar id, not to an id named after
    // passwords.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.createAccountProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.txtEmailAddress, "field 'mEmailAddress'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'mNewPassword'", EditText.class);
    target.mNewPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.txtNewPasswordConfirm, "field 'mNewPasswordConfirm'", EditText.class);
    target.mNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.newPasswordLayout, "field 'mNewPasswordLayout'", LinearLayout.class);
    target.mExistingPasswordLayout = Utils.findRequiredViewAsType(source, R.id.existingPasswordLayout, "field 'mExistingPasswordLayout'", LinearLayout.class);
    target.mExistingPassword = Utils.findRequiredViewAsType(source, R.id.txtExistingPassword, "field 'mExistingPassword'", EditText.class);
    // The quoted method name appears in the error raised if the button id is absent.
    view = Utils.findRequiredView(source, R.id.btnContinuePassword, "method 'onClick'");
    continuePasswordBtnView = view;
    // The debouncing listener filters rapid repeat clicks before they call target.onClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnablePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw.
    this.target = null;

    target.mProgressBar = null;
    target.mEmailAddress = null;
    target.mNewPassword = null;
    target.mNewPasswordConfirm = null;
    target.mNewPasswordLayout = null;
    target.mExistingPasswordLayout = null;
    target.mExistingPassword = null;

    // Removing the listener releases the reference to the activity captured by the anonymous
    // class.
    continuePasswordBtnView.setOnClickListener(null);
    continuePasswordBtnView = null;
  }
}
