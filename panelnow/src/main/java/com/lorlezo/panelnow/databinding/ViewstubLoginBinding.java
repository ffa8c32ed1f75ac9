/*
 * Wraps the login view-stub layout, a LinearLayout root with two ImageView children, in a typed
 * ViewBinding. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by ID and either returns a binding with every field set or throws, so a caller never gets
 * a partly filled object.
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

public final class ViewstubLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView kakaoIcon;

  public ViewstubLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView facebookIcon,
      @NonNull ImageView kakaoIcon) {
    this.rootView = rootView;
    this.facebookIcon = facebookIcon;
    this.kakaoIcon = kakaoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the caller
    // must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so attaching is done by addView below; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubLoginBinding bind(@NonNull View rootView) {
    // id holds the first required child that is missing, for the error message.
    int id;
    // Each lookup sets id before its null check, so a break leaves id naming the first missing
    // child: with iv_facebook found but iv_kakao absent, the message names iv_kakao.
    missingId: {
      id = R.id.iv_facebook;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.iv_kakao;
      ImageView kakaoIcon = ViewBindings.findChildViewById(rootView, id);
      if (kakaoIcon == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewstubLoginBinding((LinearLayout) rootView, facebookIcon, kakaoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
