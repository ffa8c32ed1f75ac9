/*
 * Binds the fragment_signup_code layout, a ConstraintLayout holding a code entry field of type
 * MNPasswordEditText, a tip TextView, a title TextView and a MaterialButton. Inflation and binding
 * follow one path. inflate builds the tree and optionally adds it to a parent. bind then resolves
 * the four child ids and wraps them with the root in a new instance.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.MNPasswordEditText;
import com.google.android.material.button.MaterialButton;

public final class FragmentSignupCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * codeEt is bound from signup_code_et, and the assignment in bind casts the found view to
     * MNPasswordEditText, so that id must belong to that widget type in the layout.
     */
    @NonNull
    public final MNPasswordEditText codeEt;

    /**
     * codeTipTv and codeTitleTv come from signup_code_tip_tv and signup_code_title_tv; nextBtn
     * comes from signup_next_btn.
     */
    @NonNull
    public final TextView codeTipTv;

    @NonNull
    public final TextView codeTitleTv;

    @NonNull
    public final MaterialButton nextBtn;

    public FragmentSignupCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MNPasswordEditText codeEt, @NonNull TextView codeTipTv,
            @NonNull TextView codeTitleTv, @NonNull MaterialButton nextBtn) {
        this.rootView = rootView;
        this.codeEt = codeEt;
        this.codeTipTv = codeTipTv;
        this.codeTitleTv = codeTitleTv;
        this.nextBtn = nextBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_signup_code, parent, false);
        if (attachToParent) {
            // The root is added to parent at most once, here, because the inflate call above never
            // attaches it; a null parent with attachToParent true fails with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupCodeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order code field, tip, title, button, and the first null ends the
        // block with id naming that view. If only signup_next_btn is absent, the three earlier
        // views are found and the message names signup_next_btn.
        missingId: {
            id = R.id.signup_code_et;
            MNPasswordEditText codeEt = ViewBindings.findChildViewById(rootView, id);
            if (codeEt == null) {
                break missingId;
            }

            id = R.id.signup_code_tip_tv;
            TextView codeTipTv = ViewBindings.findChildViewById(rootView, id);
            if (codeTipTv == null) {
                break missingId;
            }

            id = R.id.signup_code_title_tv;
            TextView codeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (codeTitleTv == null) {
                break missingId;
            }

            id = R.id.signup_next_btn;
            MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast fails with ClassCastException.
            return new FragmentSignupCodeBinding((ConstraintLayout) rootView, codeEt, codeTipTv,
                    codeTitleTv, nextBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
