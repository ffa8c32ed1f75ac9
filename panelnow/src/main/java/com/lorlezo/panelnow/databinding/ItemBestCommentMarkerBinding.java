/*
 * Binds the item_best_comment_marker layout, whose root is itself the RadiusTextView, so rootView
 * and tvMarker refer to one and the same view. bind does no child lookups; it only checks for null
 * and casts.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;

public final class ItemBestCommentMarkerBinding implements ViewBinding {
  @NonNull
  public final RadiusTextView rootView;

  @NonNull
  public final RadiusTextView tvMarker;

  public ItemBestCommentMarkerBinding(@NonNull RadiusTextView rootView,
      @NonNull RadiusTextView tvMarker) {
    this.rootView = rootView;
    this.tvMarker = tvMarker;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestCommentMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestCommentMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_best_comment_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestCommentMarkerBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored; here the
    // exception names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RadiusTextView tvMarker = (RadiusTextView) rootView;

    return new ItemBestCommentMarkerBinding((RadiusTextView) rootView, tvMarker);
  }
}
