/*
 * Binds the view_dotview layout, whose root is itself a DotTextView with no child views to look
 * up, so bind only null-checks and casts the root.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.DotTextView;

public final class ViewDotviewBinding implements ViewBinding {
  @NonNull
  private final DotTextView rootView;

  private ViewDotviewBinding(@NonNull DotTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DotTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dotview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotviewBinding bind(@NonNull View rootView) {
    // A Java cast lets null through, so without this check a null root would produce a binding
    // holding null; here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout root is any other view type.
    return new ViewDotviewBinding((DotTextView) rootView);
  }
}
