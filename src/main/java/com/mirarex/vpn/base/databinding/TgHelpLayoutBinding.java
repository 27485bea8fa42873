/*
 * Wraps an inflated tg_help_layout whose root is a ConstraintLayout: inflate builds the view, bind
 * wraps an existing one, and getRoot returns it.
 */
package com.mirarex.vpn.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.mirarex.vpn.base.R;

/**
 * View binding of tg_help_layout (the Telegram help card of TgHelpView), written in the form the ViewBinding generator gives.
 */
public final class TgHelpLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private TgHelpLayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TgHelpLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TgHelpLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; it is added below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tg_help_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TgHelpLayoutBinding bind(View rootView) {
        // Throws ClassCastException if the root view is not a ConstraintLayout.
        return new TgHelpLayoutBinding((ConstraintLayout) rootView);
    }
}
