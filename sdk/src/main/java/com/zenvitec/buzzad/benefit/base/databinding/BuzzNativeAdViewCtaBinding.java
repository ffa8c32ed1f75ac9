/*
 * Binds a call-to-action layout with a LinearLayout root and two required text views. inflate
 * creates the root unattached, adds it to the parent only when asked, and passes it to bind, which
 * resolves both texts by id or throws.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

public final class BuzzNativeAdViewCtaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final TextView textCta;

  @NonNull
  public final TextView textReward;

  public BuzzNativeAdViewCtaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull TextView textCta,
      @NonNull TextView textReward) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.textCta = textCta;
    this.textReward = textReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzNativeAdViewCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzNativeAdViewCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.buzz_native_ad_view_cta, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzNativeAdViewCtaBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if both texts exist.
    LinearLayout backgroundLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.textCta;
      TextView textCta = ViewBindings.findChildViewById(rootView, id);
      if (textCta == null) {
        break missingId;
      }

      id = R.id.textReward;
      TextView textReward = ViewBindings.findChildViewById(rootView, id);
      // id is now R.id.textReward, so a break here makes the message name that view.
      if (textReward == null) {
        break missingId;
      }

      return new BuzzNativeAdViewCtaBinding((LinearLayout) rootView, backgroundLayout, textCta,
          textReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
