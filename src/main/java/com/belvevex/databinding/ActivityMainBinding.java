/*
 * Gives typed access to the activity_main layout: a DrawerLayout, a ViewPager and a
 * PagerSlidingTabStrip under a LinearLayout root. The inflate overloads produce the root and hand
 * it to bind. bind looks up each child by id, fails with NullPointerException on the first missing
 * one, and builds the binding through the private constructor. rootView and mainParentView end up
 * as the same object.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.belvevex.R;

/**
 * A view binding object corresponding to the activity_main.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Same LinearLayout instance as rootView; bind assigns both from the root, so this is an alias
     * rather than a separate child.
     */
    @NonNull
    public final LinearLayout mainParentView;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final PagerSlidingTabStrip tabs;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull LinearLayout mainParentView, @NonNull ViewPager pager,
            @NonNull PagerSlidingTabStrip tabs) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.mainParentView = mainParentView;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The drawer is searched for beneath the LinearLayout root rather than taken as the root,
        // so this lookup can fail like any other child.
        id = R.id.drawer_layout;
        DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
        if (drawerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Taken from the root itself with a cast instead of a lookup; the cast throws
        // ClassCastException if the root is not a LinearLayout, before pager and tabs are
        // searched.
        LinearLayout mainParentView = (LinearLayout) rootView;

        id = R.id.pager;
        ViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tabs;
        // PagerSlidingTabStrip comes from an external library; the view under this id must be that
        // class or a subclass, or the assignment throws ClassCastException.
        PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root is cast a second time for the rootView argument, so both that argument and
        // mainParentView refer to the same view.
        return new ActivityMainBinding((LinearLayout) rootView, drawerLayout, mainParentView, pager,
                tabs);
    }
}
