/*
 * Binds the shop layout's ad container, list and empty-state text, and exposes the root layout
 * twice, as getRoot and as parentLayout. The inflate overloads hand the new tree to bind, which
 * checks three child lookups in order and throws on the first one missing.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  /**
   * empty and list use platform IDs from android.R rather than the app's own R, so the layout must
   * declare them with the android: prefix.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout parentLayout;

  private FragmentShopBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout,
      @NonNull TextView empty, @NonNull ListView list, @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.empty = empty;
    this.list = list;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded to the inflater. Attaching happens below with addView, so
    // the layout root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adLayout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup and no null check: parentLayout is the root itself, the same object getRoot
      // returns.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new FragmentShopBinding((RelativeLayout) rootView, adLayout, empty, list,
          parentLayout);
    }
    // id still holds the ID whose lookup failed, so the message names that view. For example, it
    // holds android.R.id.list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
