/*
 * Gives typed access to the activity_settings layout, whose LinearLayout root holds a FrameLayout
 * content area. bind requires that FrameLayout and throws NullPointerException with the id's
 * resource name if it is absent. The root is exposed twice, through getRoot and as mainParentView.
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
 * A view binding object corresponding to the activity_settings.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout mainParentView;

    private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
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
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so bind is the single place where the layout's contents
        // are checked.
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.content_frame;
        // Only content_frame is looked up; any views placed inside it are not part of this
        // binding.
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root itself, cast rather than searched, so it needs no null check; a root that is
        // not a LinearLayout fails here with ClassCastException.
        LinearLayout mainParentView = (LinearLayout) rootView;

        return new ActivitySettingsBinding((LinearLayout) rootView, contentFrame, mainParentView);
    }
}
