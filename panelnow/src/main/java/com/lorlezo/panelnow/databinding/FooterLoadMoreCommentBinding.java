/*
 * Wraps the footer_load_more_comment layout, whose root is itself a single TextView, so the
 * binding holds that one view and looks up no children. inflate creates the view and passes it to
 * bind, which checks only for null before casting.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.panelnow.R;

public final class FooterLoadMoreCommentBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public FooterLoadMoreCommentBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterLoadMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterLoadMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching, when requested, happens through
        // addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.footer_load_more_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterLoadMoreCommentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView makes this cast throw ClassCastException.
        return new FooterLoadMoreCommentBinding((TextView) rootView);
    }
}
