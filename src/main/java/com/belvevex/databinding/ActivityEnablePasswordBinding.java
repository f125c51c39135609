/*
 * Binds the views of the activity_enable_password layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by id and throws on the first one that is absent. It wraps the
 * included toolbar in its own ToolbarBinding and passes everything to the private constructor, the
 * only place the fields are set. Once built, the object holds no other state, and getRoot returns
 * the ScrollView at the top of the layout.
 */
package com.belvevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.belvevex.R;

/**
 * A view binding object corresponding to the activity_enable_password.xml layout.
 * Provides type-safe access to widgets without the use of findViewById.
 */
public final class ActivityEnablePasswordBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and exposed only through getRoot, which narrows
     * the ViewBinding return type from View to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every widget field is public, final and NonNull; bind upholds that by throwing before
     * construction if any lookup returns null.
     */
    @NonNull
    public final Button btnContinuePassword;

    @NonNull
    public final ProgressBar createAccountProgressBar;

    @NonNull
    public final LinearLayout existingPasswordLayout;

    @NonNull
    public final LinearLayout hiddenPasswordLayouts;

    @NonNull
    public final TextView lblPasswordChangeDescription;

    @NonNull
    public final LinearLayout newPasswordLayout;

    @NonNull
    public final TextInputLayout tilEmailAddress;

    @NonNull
    public final TextInputLayout tilNewPassword;

    @NonNull
    public final TextInputLayout tilNewPasswordConfirm;

    /**
     * Holds the included toolbar layout's own binding rather than the toolbar View, so that
     * layout's children are reached through this field.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final EditText txtEmailAddress;

    /**
     * Unlike the email, new password and confirm fields, this EditText has no TextInputLayout
     * field beside it.
     */
    @NonNull
    public final EditText txtExistingPassword;

    @NonNull
    public final EditText txtNewPassword;

    @NonNull
    public final EditText txtNewPasswordConfirm;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the constructor only stores references and does no lookups.
     */
    private ActivityEnablePasswordBinding(@NonNull ScrollView rootView, @NonNull Button btnContinuePassword,
            @NonNull ProgressBar createAccountProgressBar, @NonNull LinearLayout existingPasswordLayout,
            @NonNull LinearLayout hiddenPasswordLayouts, @NonNull TextView lblPasswordChangeDescription,
            @NonNull LinearLayout newPasswordLayout, @NonNull TextInputLayout tilEmailAddress,
            @NonNull TextInputLayout tilNewPassword, @NonNull TextInputLayout tilNewPasswordConfirm,
            @NonNull ToolbarBinding toolbar, @NonNull EditText txtEmailAddress,
            @NonNull EditText txtExistingPassword, @NonNull EditText txtNewPassword,
            @NonNull EditText txtNewPasswordConfirm) {
        this.rootView = rootView;
        this.btnContinuePassword = btnContinuePassword;
        this.createAccountProgressBar = createAccountProgressBar;
        this.existingPasswordLayout = existingPasswordLayout;
        this.hiddenPasswordLayouts = hiddenPasswordLayouts;
        this.lblPasswordChangeDescription = lblPasswordChangeDescription;
        this.newPasswordLayout = newPasswordLayout;
        this.tilEmailAddress = tilEmailAddress;
        this.tilNewPassword = tilNewPassword;
        this.tilNewPasswordConfirm = tilNewPasswordConfirm;
        this.toolbar = toolbar;
        this.txtEmailAddress = txtEmailAddress;
        this.txtExistingPassword = txtExistingPassword;
        this.txtNewPassword = txtNewPassword;
        this.txtNewPasswordConfirm = txtNewPasswordConfirm;
    }

    /**
     * Returns the same ScrollView on every call; every other widget, including the toolbar's, sits
     * somewhere beneath it.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent to build layout params for the root, and nothing
     * is attached; the caller decides where the root goes.
     */
    @NonNull
    public static ActivityEnablePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityEnablePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent, while still returning the layout's own root rather than parent; attaching is
        // then done by hand, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_enable_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is the root of an inflated activity_enable_password layout. Children
     * are checked in field order, and the first absent id ends the method with a
     * NullPointerException, so only one missing id is reported per failure.
     */
    @NonNull
    public static ActivityEnablePasswordBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup, so each error message names the id searched
        // just before it.
        int id;
        id = R.id.btnContinuePassword;
        // The result type is inferred from the assignment, so a view found under this id but of
        // another class throws ClassCastException here rather than at first use.
        Button btnContinuePassword = ViewBindings.findChildViewById(rootView, id);
        if (btnContinuePassword == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message ends in id/btnContinuePassword rather than a bare number.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.createAccountProgressBar;
        ProgressBar createAccountProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (createAccountProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.existingPasswordLayout;
        LinearLayout existingPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (existingPasswordLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Only presence is checked; a view that the layout marks hidden or gone still binds.
        id = R.id.hiddenPasswordLayouts;
        LinearLayout hiddenPasswordLayouts = ViewBindings.findChildViewById(rootView, id);
        if (hiddenPasswordLayouts == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.lblPasswordChangeDescription;
        TextView lblPasswordChangeDescription = ViewBindings.findChildViewById(rootView, id);
        if (lblPasswordChangeDescription == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.newPasswordLayout;
        LinearLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tilEmailAddress;
        TextInputLayout tilEmailAddress = ViewBindings.findChildViewById(rootView, id);
        if (tilEmailAddress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tilNewPassword;
        TextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
        if (tilNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.tilNewPasswordConfirm;
        TextInputLayout tilNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tilNewPasswordConfirm == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        // The toolbar is looked up as a plain View and handed to ToolbarBinding.bind, so the
        // toolbar field gives typed access to the included layout's children.
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

        id = R.id.txtEmailAddress;
        EditText txtEmailAddress = ViewBindings.findChildViewById(rootView, id);
        if (txtEmailAddress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txtExistingPassword;
        EditText txtExistingPassword = ViewBindings.findChildViewById(rootView, id);
        if (txtExistingPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txtNewPassword;
        EditText txtNewPassword = ViewBindings.findChildViewById(rootView, id);
        if (txtNewPassword == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.txtNewPasswordConfirm;
        EditText txtNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
        if (txtNewPasswordConfirm == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The ScrollView cast runs after all lookups, so a wrong root type surfaces as
        // ClassCastException only once every child id has been found.
        return new ActivityEnablePasswordBinding((ScrollView) rootView, btnContinuePassword,
                createAccountProgressBar, existingPasswordLayout, hiddenPasswordLayouts,
                lblPasswordChangeDescription, newPasswordLayout, tilEmailAddress, tilNewPassword,
                tilNewPasswordConfirm, toolbarBinding, txtEmailAddress, txtExistingPassword,
                txtNewPassword, txtNewPasswordConfirm);
    }
}
