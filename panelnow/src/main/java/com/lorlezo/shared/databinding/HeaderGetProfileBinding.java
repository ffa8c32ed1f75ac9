/*
 * Provides a view binding for the header_get_profile layout that holds no child views, only the
 * root. It supports only inflating into an existing parent, which then serves as that root.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.R;

public final class HeaderGetProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HeaderGetProfileBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGetProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderGetProfileBinding(rootView);
  }

  @NonNull
  public static HeaderGetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind wraps parent rather than
    // the inflated layout, and getRoot later returns parent.
    inflater.inflate(R.layout.header_get_profile, parent);
    return bind(parent);
  }
}
