/*
 * Binds the footer_my_friend_list layout, whose root is itself a TextView, so there are no child
 * views to look up. bind only wraps the given view after a null check, and inflate creates the
 * view detached before handing it to bind.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.R;

public final class FooterMyFriendListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Stores only the root, since the layout has no child views with ids.
   */
  private FooterMyFriendListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMyFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMyFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the TextView itself, not parent.
    View root = inflater.inflate(R.layout.footer_my_friend_list, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMyFriendListBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is only an annotation and does not stop a null argument
    // at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the bound view to be a TextView; any other view type throws
    // ClassCastException.
    return new FooterMyFriendListBinding((TextView) rootView);
  }
}
