/*
 * Wraps the activity_signup layout in an object with one typed field per required view. Either
 * inflate overload builds the tree and hands its root to bind. bind looks each id up under that
 * root and throws if any is absent. Instances hold only the root and the views found there, each
 * set once, so every field points into the tree that getRoot returns.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.IndicatorView;
import com.youth.banner.Banner;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView tvLogin;

  /**
   * Holds the stub object as found at bind time; a ViewStub removes itself from its parent once
   * inflated, so after that this field no longer points into the live tree.
   */
  @NonNull
  public final ViewStub viewStub;

  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView btnLogin, @NonNull IndicatorView indicator, @NonNull TextView tvLogin,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnLogin = btnLogin;
    this.indicator = indicator;
    this.tvLogin = tvLogin;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself and the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivitySignupBinding((LinearLayout) rootView, banner, btnLogin, indicator,
          tvLogin, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
