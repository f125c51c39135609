/*
 * Binds the person view layout: an ad container, a drag-sortable list, its empty-state text and a
 * legend label, with the root also exposed as parentLayout. The inflate overloads pass the new
 * tree to bind, which checks four lookups in order and throws on the first absent view.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobeta.android.dslv.DragSortListView;
import com.belvevex.R;

public final class FragmentViewPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final TextView empty;

  /**
   * bind assigns the lookup result to this type, so the view declared under android.R.id.list must
   * be a DragSortListView. A plain ListView there fails with ClassCastException.
   */
  @NonNull
  public final DragSortListView list;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView txtLegend;

  private FragmentViewPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull TextView empty, @NonNull DragSortListView list,
      @NonNull RelativeLayout parentLayout, @NonNull TextView txtLegend) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.empty = empty;
    this.list = list;
    this.parentLayout = parentLayout;
    this.txtLegend = txtLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_view_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // empty and list use platform IDs, so the layout declares them as android:id/empty and
      // android:id/list.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      DragSortListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root itself, needing no lookup or null check. It sits between the list and legend
      // checks only to follow field order.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.txtLegend;
      TextView txtLegend = ViewBindings.findChildViewById(rootView, id);
      if (txtLegend == null) {
        break missingId;
      }

      return new FragmentViewPersonBinding((RelativeLayout) rootView, adLayout, empty, list,
          parentLayout, txtLegend);
    }
    // If only txtLegend is absent, the three earlier checks pass and id holds R.id.txtLegend here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
