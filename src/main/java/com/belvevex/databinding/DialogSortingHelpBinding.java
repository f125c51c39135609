/*
 * Gives typed access to the dialog_sorting_help layout, a LinearLayout root holding an ImageView
 * and a TextView. The inflate methods produce the root and pass it to bind. bind looks up both
 * children in turn and stops with NullPointerException at the first missing one. The private
 * constructor only stores the results.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevex.R;

/**
 * A view binding object corresponding to the dialog_sorting_help.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class DialogSortingHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgTapHold;

    @NonNull
    public final TextView lblSortingTip;

    private DialogSortingHelpBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgTapHold, @NonNull TextView lblSortingTip) {
        this.rootView = rootView;
        this.imgTapHold = imgTapHold;
        this.lblSortingTip = lblSortingTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSortingHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root is not attached and gets no layout params from a
        // parent; the caller decides where it is placed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortingHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_sorting_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSortingHelpBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imgTapHold;
        // Checked before lblSortingTip, so if both are missing, only imgTapHold is named in the
        // exception.
        ImageView imgTapHold = ViewBindings.findChildViewById(rootView, id);
        if (imgTapHold == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.lblSortingTip;
        // Typed by inference as TextView, so a subclass such as a Button under this id would also
        // be accepted.
        TextView lblSortingTip = ViewBindings.findChildViewById(rootView, id);
        if (lblSortingTip == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The root cast to LinearLayout comes last, after both children were found.
        return new DialogSortingHelpBinding((LinearLayout) rootView, imgTapHold, lblSortingTip);
    }
}
