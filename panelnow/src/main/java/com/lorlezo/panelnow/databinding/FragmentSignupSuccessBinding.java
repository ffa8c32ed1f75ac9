/*
 * Binds the fragment_signup_success layout, whose LinearLayout root holds a MaterialButton and two
 * TextViews for a description and a subtitle. Both inflate overloads end in bind. bind resolves
 * signup_btn, tv_desc and tv_subtitle in that order and returns a binding only when all three are
 * present.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentSignupSuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * signupBtn reads R.id.signup_btn, the same constant FragmentSignupPwdBinding uses; the lookup
     * is scoped to this binding's root, so the two never share a button.
     */
    @NonNull
    public final MaterialButton signupBtn;

    /**
     * descTv and subtitleTv come from tv_desc and tv_subtitle, with the id words in reverse order.
     */
    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView subtitleTv;

    public FragmentSignupSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton signupBtn, @NonNull TextView descTv,
            @NonNull TextView subtitleTv) {
        this.rootView = rootView;
        this.signupBtn = signupBtn;
        this.descTv = descTv;
        this.subtitleTv = subtitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root; the addView below does it when
        // attachToParent is true, and fails with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_signup_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupSuccessBinding bind(@NonNull View rootView) {
        int id;
        // If tv_desc is missing, signupBtn has already been found, the break skips the tv_subtitle
        // lookup and the exception names tv_desc.
        missingId: {
            id = R.id.signup_btn;
            MaterialButton signupBtn = ViewBindings.findChildViewById(rootView, id);
            if (signupBtn == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTv == null) {
                break missingId;
            }

            return new FragmentSignupSuccessBinding((LinearLayout) rootView, signupBtn, descTv,
                    subtitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
