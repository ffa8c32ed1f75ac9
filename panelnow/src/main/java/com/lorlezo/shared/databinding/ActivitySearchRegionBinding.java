/*
 * Wraps the activity_search_region layout, whose root is a ConstraintLayout, with typed references
 * to six named views. inflate builds the tree and hands the root to bind. bind finds each view by
 * id in alphabetical order of id name and throws with the name of the first one absent, so a
 * returned instance has every field set.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivitySearchRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivTopEye;

  @NonNull
  public final RadiusLinearLayout llPassword;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final TextView tvBasicProfile;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only path to an instance is bind after all six lookups succeed.
   */
  private ActivitySearchRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassword, @NonNull ImageView ivTopEye,
      @NonNull RadiusLinearLayout llPassword, @NonNull NavigationToolbar navigationToolbar,
      @NonNull TextView tvBasicProfile, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivTopEye = ivTopEye;
    this.llPassword = llPassword;
    this.navigationToolbar = navigationToolbar;
    this.tvBasicProfile = tvBasicProfile;
    this.tvTip = tvTip;
  }

  /**
   * Returns ConstraintLayout rather than plain View, so callers can use ConstraintLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding manually returns the ConstraintLayout root itself,
    // while a non-null parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_search_region, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRegionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_password;
      // The assignment casts the found view to EditText, so a view of another class under
      // et_password throws ClassCastException instead of reaching the null check.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_top_eye;
      ImageView ivTopEye = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEye == null) {
        break missingId;
      }

      id = R.id.ll_password;
      RadiusLinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_basic_profile;
      TextView tvBasicProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicProfile == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout root is of
      // another type.
      return new ActivitySearchRegionBinding((ConstraintLayout) rootView, etPassword, ivTopEye,
          llPassword, navigationToolbar, tvBasicProfile, tvTip);
    }
    // This is reached only through a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
