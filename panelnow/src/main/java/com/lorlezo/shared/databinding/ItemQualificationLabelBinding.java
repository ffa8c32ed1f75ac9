/*
 * Wraps a qualification label whose whole layout is one RadiusTextView, so the root is the only
 * view and there are no child lookups. bind checks for null and casts; there is no missing-ID
 * path.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;

public final class ItemQualificationLabelBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  private ItemQualificationLabelBinding(@NonNull RadiusTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQualificationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to parent only on request, which requires a non-null parent; parent is otherwise used
   * just for layout params.
   */
  @NonNull
  public static ItemQualificationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qualification_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQualificationLabelBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is only an annotation and does not stop a null
    // argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RadiusTextView, or a subclass of it, fails with
    // ClassCastException here.
    return new ItemQualificationLabelBinding((RadiusTextView) rootView);
  }
}
