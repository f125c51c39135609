/*
 * Binds the navigation drawer layout, whose root container holds a list view. bind looks up the
 * list by id beneath the root and throws a NullPointerException naming the resource when it is
 * missing. It then exposes the root both through getRoot and as leftDrawer.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

public final class NavDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView drawerList;

  @NonNull
  public final RelativeLayout leftDrawer;

  private NavDrawerBinding(@NonNull RelativeLayout rootView, @NonNull ListView drawerList,
      @NonNull RelativeLayout leftDrawer) {
    this.rootView = rootView;
    this.drawerList = drawerList;
    this.leftDrawer = leftDrawer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id = R.id.drawer_list;
    // Searches only beneath the root, and returns null when the root is not a ViewGroup.
    ListView drawerList = ViewBindings.findChildViewById(rootView, id);
    if (drawerList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // leftDrawer is the root view itself, not a separate child, so it is cast rather than looked
    // up.
    RelativeLayout leftDrawer = (RelativeLayout) rootView;

    return new NavDrawerBinding((RelativeLayout) rootView, drawerList, leftDrawer);
  }
}
