/*
 * Gives typed access to the fragment_list_people layout: a RelativeLayout root holding a
 * RelativeLayout ad area, a TextView and a DragSortListView. bind looks up the three children in
 * order, mixing the app's own ids with the platform's android.R ids for the list and empty views.
 * It uses the root itself for parentLayout. Any missing child ends bind with NullPointerException
 * before the constructor runs.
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

/**
 * A view binding object corresponding to the fragment_list_people.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class FragmentListPeopleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final TextView empty;

    /**
     * Typed as the library's DragSortListView, so the view under android.R.id.list must be that
     * class or a subclass.
     */
    @NonNull
    public final DragSortListView list;

    /**
     * The same RelativeLayout instance that getRoot returns.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    private FragmentListPeopleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adLayout,
            @NonNull TextView empty, @NonNull DragSortListView list,
            @NonNull RelativeLayout parentLayout) {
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
    public static FragmentListPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_people, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListPeopleBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.adLayout;
        RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
        if (adLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // A platform id from android.R, not the app's R, so the layout must declare it as
        // @android:id/empty; getResourceName then reports it as android:id/empty.
        id = android.R.id.empty;
        TextView empty = ViewBindings.findChildViewById(rootView, id);
        if (empty == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Also a platform id, declared in the layout as @android:id/list.
        id = android.R.id.list;
        DragSortListView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Taken from the root by cast instead of lookup; a root that is not a RelativeLayout
        // throws ClassCastException here.
        RelativeLayout parentLayout = (RelativeLayout) rootView;

        return new FragmentListPeopleBinding((RelativeLayout) rootView, adLayout, empty, list,
                parentLayout);
    }
}
