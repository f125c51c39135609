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

/**
 * Typed view references for the backup and restore screen. Its toolbar comes from an included
 * layout and is exposed as a nested ToolbarBinding.
 */
public final class ActivityBackupRestoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backupButton;

  @NonNull
  public final TextView backupExplanation;

  @NonNull
  public final TextView backupTitle;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final TextView restoreExplanation;

  @NonNull
  public final TextView restoreTitle;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBackupRestoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button backupButton, @NonNull TextView backupExplanation,
      @NonNull TextView backupTitle, @NonNull Button restoreButton,
      @NonNull TextView restoreExplanation, @NonNull TextView restoreTitle,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.backupButton = backupButton;
    this.backupExplanation = backupExplanation;
    this.backupTitle = backupTitle;
    this.restoreButton = restoreButton;
    this.restoreExplanation = restoreExplanation;
    this.restoreTitle = restoreTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is a separate addView. A
   * null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActivityBackupRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_backup_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are missing only the first in this order
   * is reported. rootView must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityBackupRestoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backup_button;
      Button backupButton = ViewBindings.findChildViewById(rootView, id);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backup_explanation;
      TextView backupExplanation = ViewBindings.findChildViewById(rootView, id);
      if (backupExplanation == null) {
        break missingId;
      }

      id = R.id.backup_title;
      TextView backupTitle = ViewBindings.findChildViewById(rootView, id);
      if (backupTitle == null) {
        break missingId;
      }

      id = R.id.restore_button;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.restore_explanation;
      TextView restoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (restoreExplanation == null) {
        break missingId;
      }

      id = R.id.restore_title;
      TextView restoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (restoreTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar view in its own binding; only its id was checked above.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityBackupRestoreBinding((RelativeLayout) rootView, backupButton,
          backupExplanation, backupTitle, restoreButton, restoreExplanation, restoreTitle,
          binding_toolbar);
    }
    // id is left at the failed lookup, so the message names that view's resource entry rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
