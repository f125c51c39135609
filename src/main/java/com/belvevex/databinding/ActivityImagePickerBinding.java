/*
 * Gives typed access to the activity_image_picker layout's grid and its included toolbar. Both
 * inflate methods inflate the layout and delegate to bind. bind requires both the grid and the
 * toolbar view, wraps the toolbar in a ToolbarBinding, and casts the root to RelativeLayout before
 * calling the private constructor.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

/**
 * A view binding object corresponding to the activity_image_picker.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class ActivityImagePickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final ToolbarBinding toolbar;

    private ActivityImagePickerBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridview,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.gridview = gridview;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment is left to the explicit addView, so the
        // view returned here is the layout root, not parent.
        View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePickerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.gridview;
        // Typed as GridView through inference, so a view of another class under this id throws
        // ClassCastException here.
        GridView gridview = ViewBindings.findChildViewById(rootView, id);
        if (gridview == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // The toolbar field holds this nested binding, not the View found above.
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

        // A root that is not a RelativeLayout throws ClassCastException here, after both children
        // were found.
        return new ActivityImagePickerBinding((RelativeLayout) rootView, gridview, toolbarBinding);
    }
}
