/*
 * Gives typed references to the views of the activity_signup_form layout: a register text view, a
 * plain View, a navigation toolbar and a scroll view under a root RelativeLayout. inflate builds
 * the tree and passes it to bind. bind resolves the four children by ID in a fixed order and
 * returns a binding, or throws naming the first one that is missing.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivitySignupFormBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnRegister;

  /**
   * Typed as plain View, so bind accepts any view class under the margin ID.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  public ActivitySignupFormBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRegister, @NonNull View margin,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.margin = margin;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but unattached; it is added to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupFormBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Example: if margin is absent, btn_register is found first, then the break leaves id as
      // R.id.margin and the message names that ID; navigation_toolbar and nestedScrollView are not
      // queried.
      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      XNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      return new ActivitySignupFormBinding((RelativeLayout) rootView, btnRegister, margin,
          navigationToolbar, nestedScrollView);
    }
    // getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
