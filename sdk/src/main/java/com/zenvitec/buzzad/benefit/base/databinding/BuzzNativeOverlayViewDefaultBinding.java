/*
 * Binds the default overlay layout: a ConstraintLayout root, two Space dividers, a text view, an
 * image view and a Lottie animation view. inflate creates the view tree and hands it to bind. bind
 * resolves the five children by id in declaration order, then either returns a binding holding all
 * of them or throws, naming the first id it could not find. As in the banner-style binding, the
 * root also serves as overlayContentView. The fields are final, so a binding always reflects the
 * views found when it was made.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.lottie.LottieAnimationView;

public final class BuzzNativeOverlayViewDefaultBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a separate child; see bind.
   */
  @NonNull public final ConstraintLayout overlayContentView;

  @NonNull public final Space overlayDescriptionDivider;

  @NonNull public final AppCompatTextView overlayDescriptionTextView;

  @NonNull public final Space overlayImageDivider;

  @NonNull public final ImageView overlayImageView;

  @NonNull public final LottieAnimationView overlayLottieView;

  public BuzzNativeOverlayViewDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout overlayContentView, @NonNull Space overlayDescriptionDivider,
      @NonNull AppCompatTextView overlayDescriptionTextView, @NonNull Space overlayImageDivider,
      @NonNull ImageView overlayImageView, @NonNull LottieAnimationView overlayLottieView) {
    this.rootView = rootView;
    this.overlayContentView = overlayContentView;
    this.overlayDescriptionDivider = overlayDescriptionDivider;
    this.overlayDescriptionTextView = overlayDescriptionTextView;
    this.overlayImageDivider = overlayImageDivider;
    this.overlayImageView = overlayImageView;
    this.overlayLottieView = overlayLottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeOverlayViewDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for use without a container, the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeOverlayViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated root as the return value in
    // both cases; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeOverlayViewDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout overlayContentView = (ConstraintLayout) rootView;

      id = R.id.overlayDescriptionDivider;
      Space overlayDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.overlayDescriptionTextView;
      AppCompatTextView overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.overlayImageDivider;
      Space overlayImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageDivider == null) {
        break missingId;
      }

      id = R.id.overlayImageView;
      ImageView overlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (overlayImageView == null) {
        break missingId;
      }

      id = R.id.overlayLottieView;
      LottieAnimationView overlayLottieView = ViewBindings.findChildViewById(rootView, id);
      if (overlayLottieView == null) {
        break missingId;
      }

      return new BuzzNativeOverlayViewDefaultBinding((ConstraintLayout) rootView, overlayContentView,
          overlayDescriptionDivider, overlayDescriptionTextView, overlayImageDivider,
          overlayImageView, overlayLottieView);
    }
    // For example, if both dividers are absent, the first break sets id to
    // overlayDescriptionDivider, and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
