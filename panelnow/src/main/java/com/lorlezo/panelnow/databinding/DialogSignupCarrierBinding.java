/*
 * Binds the views of the dialog_signup_carrier layout to typed fields: a LinearLayout root holding
 * six carrier TextViews and a title TextView. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each child id in a fixed order and builds an instance only
 * when all seven are found. The fields are final and set once in the constructor, so a binding
 * keeps referring to the view tree it was built from.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class DialogSignupCarrierBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The six carrier fields map in order to ids carrier_tv1 through carrier_tv6, and dialogTitle
     * maps to dialog_title.
     */
    @NonNull
    public final TextView carrierTv1;

    @NonNull
    public final TextView carrierTv2;

    @NonNull
    public final TextView carrierTv3;

    @NonNull
    public final TextView carrierTv4;

    @NonNull
    public final TextView carrierTv5;

    @NonNull
    public final TextView carrierTv6;

    @NonNull
    public final TextView dialogTitle;

    public DialogSignupCarrierBinding(@NonNull LinearLayout rootView, @NonNull TextView carrierTv1, @NonNull TextView carrierTv2, @NonNull TextView carrierTv3, @NonNull TextView carrierTv4, @NonNull TextView carrierTv5, @NonNull TextView carrierTv6, @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.carrierTv1 = carrierTv1;
        this.carrierTv2 = carrierTv2;
        this.carrierTv3 = carrierTv3;
        this.carrierTv4 = carrierTv4;
        this.carrierTv5 = carrierTv5;
        this.carrierTv6 = carrierTv6;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSignupCarrierBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignupCarrierBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater uses parent only to build layout params;
        // attaching, when asked, is done by addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_signup_carrier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSignupCarrierBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a break leaves this labelled block,
        // id names the first view not found. If carrier_tv1 to carrier_tv3 resolve but carrier_tv4
        // does not, the exception names carrier_tv4 and the later ids are never searched.
        missingId: {
            id = R.id.carrier_tv1;
            TextView carrierTv1 = ViewBindings.findChildViewById(rootView, id);
            if (carrierTv1 == null) {
                break missingId;
            }

            id = R.id.carrier_tv2;
            TextView carrierTv2 = ViewBindings.findChildViewById(rootView, id);
            if (carrierTv2 == null) {
                break missingId;
            }

            id = R.id.carrier_tv3;
            TextView carrierTv3 = ViewBindings.findChildViewById(rootView, id);
            if (carrierTv3 == null) {
                break missingId;
            }

            id = R.id.carrier_tv4;
            TextView carrierTv4 = ViewBindings.findChildViewById(rootView, id);
            if (carrierTv4 == null) {
                break missingId;
            }

            id = R.id.carrier_tv5;
            TextView carrierTv5 = ViewBindings.findChildViewById(rootView, id);
            if (carrierTv5 == null) {
                break missingId;
            }

            id = R.id.carrier_tv6;
            TextView carrierTv6 = ViewBindings.findChildViewById(rootView, id);
            if (carrierTv6 == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout; any other root type raises
            // ClassCastException here.
            return new DialogSignupCarrierBinding((LinearLayout) rootView, carrierTv1, carrierTv2,
                    carrierTv3, carrierTv4, carrierTv5, carrierTv6, dialogTitle);
        }
        // getResourceName yields the full package:type/entry name of the id, which becomes the end
        // of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
