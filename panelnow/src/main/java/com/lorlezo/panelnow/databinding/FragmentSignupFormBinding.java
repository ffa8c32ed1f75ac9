/*
 * Binds the fragment_signup_form layout, a ConstraintLayout root with a next button, a
 * NestedScrollView, a RecyclerView and a title TextView. bind finds each by id in a fixed order
 * and builds the instance only when all four exist; otherwise it throws a NullPointerException
 * naming the id that failed. The binding only holds references and sets up no adapter or scrolling
 * behaviour for the RecyclerView.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSignupFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton nextBtn;

    /**
     * scrollView and recyclerView are looked up independently from the root, so bind does not
     * check whether the RecyclerView sits inside the NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    public FragmentSignupFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton nextBtn, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.nextBtn = nextBtn;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignupFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignupFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the inflater from adding the view itself, so the
        // root is added to parent at most once, by the addView below.
        View root = inflater.inflate(R.layout.fragment_signup_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignupFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids carry the signup_form_ prefix: nextBtn comes from signup_form_next_btn,
            // scrollView from signup_form_nsv, recyclerView from signup_form_rv and titleTv from
            // signup_form_title_tv.
            id = R.id.signup_form_next_btn;
            MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.signup_form_nsv;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.signup_form_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.signup_form_title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new FragmentSignupFormBinding((ConstraintLayout) rootView, nextBtn, scrollView,
                    recyclerView, titleTv);
        }
        // For a missing signup_form_rv, for instance, the message reads "Missing required view
        // with ID: " followed by its package:id/signup_form_rv name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
