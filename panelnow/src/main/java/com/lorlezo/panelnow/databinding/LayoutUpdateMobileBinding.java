/*
 * Holds typed references to the mobile-update layout: a subtitle, a mobile-number text, a close
 * icon and an update button under a RadiusLinearLayout root. Both inflate overloads end in bind,
 * which looks up the four child ids in order and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.panelnow.R;

public final class LayoutUpdateMobileBinding implements ViewBinding {
  @NonNull
  public final RadiusLinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvSubtitle;

  public LayoutUpdateMobileBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView btnUpdate, @NonNull ImageView ivClose, @NonNull TextView tvMobile,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.tvMobile = tvMobile;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below so
    // attachToParent alone decides it, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_update_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateMobileBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to the failed id, skipping the
    // constructor and reaching the exception.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a RadiusLinearLayout, even if
      // all four children were found.
      return new LayoutUpdateMobileBinding((RadiusLinearLayout) rootView, btnUpdate, ivClose,
          tvMobile, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
