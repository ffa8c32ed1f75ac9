/*
 * Binds a small call-to-action layout with a ConstraintLayout root, a required background view and
 * a required reward text view. inflate creates it unattached, attaches it only on request, and
 * passes it to bind, which fails with a NullPointerException naming the first required id not
 * found.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

public final class BuzzNativeAdViewCtaWithoutIconSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView rewardTextView;

  public BuzzNativeAdViewCtaWithoutIconSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView rewardTextView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.rewardTextView = rewardTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeAdViewCtaWithoutIconSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeAdViewCtaWithoutIconSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the value handed to bind is the layout root.
    View root = inflater.inflate(R.layout.buzz_native_ad_view_cta_without_icon_small, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeAdViewCtaWithoutIconSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      // Checked first, so if both views are absent the error names backgroundView.
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.rewardTextView;
      TextView rewardTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardTextView == null) {
        break missingId;
      }

      // The root cast comes only after both lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new BuzzNativeAdViewCtaWithoutIconSmallBinding((ConstraintLayout) rootView,
          backgroundView, rewardTextView);
    }
    // id holds the id of whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
