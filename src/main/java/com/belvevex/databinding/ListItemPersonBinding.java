/*
 * Gives typed access to the views of the person list item: a name label, two budget labels, an
 * image, a progress bar and two containers. Inflation hands the root to bind, which looks up six
 * children by id in a fixed order and stops at the first one missing, reporting its resource name.
 * The root itself serves twice, as getRoot and as layoutListItemPerson.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ListItemPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, unlike layoutListItemPerson.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  /**
   * The same object as the root view; bind casts the root rather than looking it up, because child
   * lookups never return the root itself.
   */
  @NonNull
  public final RelativeLayout layoutListItemPerson;

  @NonNull
  public final TextView lblBudget;

  @NonNull
  public final TextView lblBudgetProgress;

  @NonNull
  public final TextView lblPersonName;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView personImage;

  @NonNull
  public final ProgressBar progressBar;

  private ListItemPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull RelativeLayout layoutListItemPerson,
      @NonNull TextView lblBudget, @NonNull TextView lblBudgetProgress,
      @NonNull TextView lblPersonName, @NonNull LinearLayout linearLayout3,
      @NonNull ImageView personImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.layoutListItemPerson = layoutListItemPerson;
    this.lblBudget = lblBudget;
    this.lblBudgetProgress = lblBudgetProgress;
    this.lblPersonName = lblPersonName;
    this.linearLayout3 = linearLayout3;
    this.personImage = personImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens in the next step and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports the first view
    // that was not found; if lblBudget and progressBar are both absent, only lblBudget is named.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      // This cast comes after the RelativeLayout1 check, so a missing RelativeLayout1 is reported
      // before a wrong root type, which throws ClassCastException here.
      RelativeLayout layoutListItemPerson = (RelativeLayout) rootView;

      id = R.id.lblBudget;
      TextView lblBudget = ViewBindings.findChildViewById(rootView, id);
      if (lblBudget == null) {
        break missingId;
      }

      id = R.id.lblBudgetProgress;
      TextView lblBudgetProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblBudgetProgress == null) {
        break missingId;
      }

      id = R.id.lblPersonName;
      TextView lblPersonName = ViewBindings.findChildViewById(rootView, id);
      if (lblPersonName == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.personImage;
      ImageView personImage = ViewBindings.findChildViewById(rootView, id);
      if (personImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutListItemPerson.
      return new ListItemPersonBinding((RelativeLayout) rootView, RelativeLayout1,
          layoutListItemPerson, lblBudget, lblBudgetProgress, lblPersonName, linearLayout3,
          personImage, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
