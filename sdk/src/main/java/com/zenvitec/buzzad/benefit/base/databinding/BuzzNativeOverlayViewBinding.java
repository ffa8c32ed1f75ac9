/*
 * Binds the overlay container layout, whose two required children are ViewStubs, to typed fields.
 * inflate builds the view from the layout resource and passes it to bind. bind checks
 * bannerStyleViewStub and then defaultViewStub, and throws with the resource name of the first one
 * it cannot find.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

public final class BuzzNativeOverlayViewBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Holds the stub as it was found at bind time; the field is final and this class never updates
   * it.
   */
  @NonNull public final ViewStub bannerStyleViewStub;

  @NonNull public final ViewStub defaultViewStub;

  public BuzzNativeOverlayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub bannerStyleViewStub, @NonNull ViewStub defaultViewStub) {
    this.rootView = rootView;
    this.bannerStyleViewStub = bannerStyleViewStub;
    this.defaultViewStub = defaultViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does the attaching when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.buzz_native_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeOverlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bannerStyleViewStub;
      ViewStub bannerStyleViewStub = ViewBindings.findChildViewById(rootView, id);
      if (bannerStyleViewStub == null) {
        break missingId;
      }

      id = R.id.defaultViewStub;
      ViewStub defaultViewStub = ViewBindings.findChildViewById(rootView, id);
      if (defaultViewStub == null) {
        break missingId;
      }

      // The root cast runs only after both stubs are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-id error.
      return new BuzzNativeOverlayViewBinding((ConstraintLayout) rootView, bannerStyleViewStub,
          defaultViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
