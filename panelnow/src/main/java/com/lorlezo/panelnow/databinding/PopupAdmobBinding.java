/*
 * Binds a layout whose LinearLayout root contains one ImageView, ivAnimation. inflate builds the
 * view from R.layout.popup_admob, optionally adds it to a parent, and hands it to bind, which
 * throws a NullPointerException naming iv_animation if that child is missing.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class PopupAdmobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnimation;

  public PopupAdmobBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnimation) {
    this.rootView = rootView;
    this.ivAnimation = ivAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw; with false, a null parent is
    // allowed.
    View root = inflater.inflate(R.layout.popup_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdmobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new PopupAdmobBinding((LinearLayout) rootView, ivAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
