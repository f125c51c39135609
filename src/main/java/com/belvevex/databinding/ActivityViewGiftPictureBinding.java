/*
 * Gives typed access to the activity_view_gift_picture layout, a FrameLayout root with one
 * ImageView. Either inflate overload ends in bind, which requires the ImageView and then builds
 * the binding through the private constructor.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

/**
 * A view binding object corresponding to the activity_view_gift_picture.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class ActivityViewGiftPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgGiftPictureView;

    private ActivityViewGiftPictureBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgGiftPictureView) {
        this.rootView = rootView;
        this.imgGiftPictureView = imgGiftPictureView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewGiftPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewGiftPictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_view_gift_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewGiftPictureBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imgGiftPictureView;
        // A missing id throws NullPointerException just below; a view of another class under this
        // id throws ClassCastException at this assignment.
        ImageView imgGiftPictureView = ViewBindings.findChildViewById(rootView, id);
        if (imgGiftPictureView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root must be a FrameLayout, or this cast throws after the image view was already
        // found.
        return new ActivityViewGiftPictureBinding((FrameLayout) rootView, imgGiftPictureView);
    }
}
