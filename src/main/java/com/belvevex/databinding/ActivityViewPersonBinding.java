/*
 * Gives typed access to the activity_view_person layout, a LinearLayout root around a FrameLayout
 * content area, in the same shape as the settings binding. bind checks for the FrameLayout, then
 * uses the root both as rootView and as mainParentView.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

/**
 * A view binding object corresponding to the activity_view_person.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class ActivityViewPersonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Not a separate view: it refers to the same LinearLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout mainParentView;

    private ActivityViewPersonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout mainParentView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.mainParentView = mainParentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent,
        // while the return value stays the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_view_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewPersonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.content_frame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        // The only child check; its failure message names content_frame through getResourceName.
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Cast rather than looked up, so a root of another class fails here with
        // ClassCastException.
        LinearLayout mainParentView = (LinearLayout) rootView;

        return new ActivityViewPersonBinding((LinearLayout) rootView, contentFrame, mainParentView);
    }
}
