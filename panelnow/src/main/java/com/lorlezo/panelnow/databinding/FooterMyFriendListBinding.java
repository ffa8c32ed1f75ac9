/*
 * Holds the footer_my_friend_list layout, which is one TextView acting as its own root, so bind
 * needs no id lookups. Callers get that view through rootView or getRoot, which return the same
 * object.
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

public final class FooterMyFriendListBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public FooterMyFriendListBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterMyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated TextView stays detached and carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterMyFriendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_my_friend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterMyFriendListBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with a NullPointerException named
        // "rootView" instead of producing a binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FooterMyFriendListBinding((TextView) rootView);
    }
}
