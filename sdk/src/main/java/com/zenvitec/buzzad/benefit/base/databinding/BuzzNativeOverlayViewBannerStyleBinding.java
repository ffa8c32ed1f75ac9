/*
 * Wraps an inflated banner-style overlay layout and exposes its root and three required children
 * as typed, non-null fields. inflate turns the layout resource into a view and hands it to bind.
 * bind looks up each child by id in a fixed order, then either builds the binding or throws,
 * naming the first missing id. The root itself fills both rootView and overlayContentView, so
 * those two fields refer to one object. Instances hold no other state, and each inflate or bind
 * call makes a new one.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.lottie.LottieAnimationView;

public final class BuzzNativeOverlayViewBannerStyleBinding implements ViewBinding {
  /**
   * Same ConstraintLayout object as overlayContentView, and getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout overlayContentView;

  @NonNull public final AppCompatTextView overlayDescriptionTextView;

  @NonNull public final ImageView overlayImageView;

  @NonNull public final LottieAnimationView overlayLottieView;

  public BuzzNativeOverlayViewBannerStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout overlayContentView,
      @NonNull AppCompatTextView overlayDescriptionTextView, @NonNull ImageView overlayImageView,
      @NonNull LottieAnimationView overlayLottieView) {
    this.rootView = rootView;
    this.overlayContentView = overlayContentView;
    this.overlayDescriptionTextView = overlayDescriptionTextView;
    this.overlayImageView = overlayImageView;
    this.overlayLottieView = overlayLottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static BuzzNativeOverlayViewBannerStyleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeOverlayViewBannerStyleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the root itself, so the value bound and
    // returned is always the layout root, never the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view_banner_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeOverlayViewBannerStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root doubles as the content view, so a root that is not a ConstraintLayout fails here
      // with ClassCastException before any id is checked.
      ConstraintLayout overlayContentView = (ConstraintLayout) rootView;

      id = R.id.overlayDescriptionTextView;
      AppCompatTextView overlayDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (overlayDescriptionTextView == null) {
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

      return new BuzzNativeOverlayViewBannerStyleBinding((ConstraintLayout) rootView,
          overlayContentView, overlayDescriptionTextView, overlayImageView, overlayLottieView);
    }
    // id still holds the lookup that failed; for example, if the text view was found but the image
    // was not, it names overlayImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
