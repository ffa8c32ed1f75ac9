/*
 * Wraps the empty friends layout, which has no child views referenced here, so the binding only
 * exposes its LinearLayout root. inflate creates the layout and passes it to bind, which only
 * checks for null and casts.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.panelnow.R;

public final class LayoutEmptyFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutEmptyFriendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no layout params until a caller adds it to a container.
   */
  @NonNull
  public static LayoutEmptyFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent, because the root is attached through
   * parent.addView.
   */
  @NonNull
  public static LayoutEmptyFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to resolve, bind can fail in only two ways: NullPointerException for a null
   * view, or ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static LayoutEmptyFriendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEmptyFriendBinding((LinearLayout) rootView);
  }
}
