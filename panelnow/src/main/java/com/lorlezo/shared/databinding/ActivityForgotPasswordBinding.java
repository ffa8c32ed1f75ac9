/*
 * Wraps the forgot-password layout, whose root is a LinearLayout, in an object with final fields
 * that point at twelve of its child views, so callers need no findViewById calls of their own.
 * Both inflate overloads lead to bind. bind looks up each id in a fixed order and stops at the
 * first id absent from the tree, throwing with that id's resource name. Only when all twelve views
 * are found does it call the private constructor. Each inflate or bind call yields a new binding
 * over its own view tree, and instances share no state.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialConstraintLayout;
import com.lorlezo.shared.widget.MaterialLinearLayout;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusTextView btnGetCode;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final MaterialLinearLayout codeContainer;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final MaterialConstraintLayout mobileContainer;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  /**
   * This holds the ViewStub itself, not whatever it later inflates. ViewStub removes itself from
   * its parent when inflated, so after that this reference points at a detached view.
   */
  @NonNull
  public final ViewStub regionStub;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvRepassword;

  @NonNull
  public final TextView tvTimer;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusTextView btnGetCode, @NonNull TextView btnVerify,
      @NonNull MaterialLinearLayout codeContainer, @NonNull EditText etCode,
      @NonNull EditText etMobile, @NonNull MaterialConstraintLayout mobileContainer,
      @NonNull NavigationToolbar navigationToolbar, @NonNull ViewStub regionStub,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvPassword,
      @NonNull TextView tvRepassword, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnVerify = btnVerify;
    this.codeContainer = codeContainer;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.mobileContainer = mobileContainer;
    this.navigationToolbar = navigationToolbar;
    this.regionStub = regionStub;
    this.scrollView = scrollView;
    this.tvPassword = tvPassword;
    this.tvRepassword = tvRepassword;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand below. This lets parent supply
    // layout params while bind still receives the layout root rather than the parent. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the id that failed. Ids are searched under rootView, so ids shared with other layouts, such
    // as navigation_toolbar, resolve only within this tree. Example: if et_code and tv_timer are
    // both absent, the block exits at et_code and only that name is reported.
    missingId: {
      id = R.id.btn_getCode;
      RadiusTextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.code_container;
      MaterialLinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.mobile_container;
      MaterialConstraintLayout mobileContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileContainer == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.regionStub;
      ViewStub regionStub = ViewBindings.findChildViewById(rootView, id);
      if (regionStub == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_repassword;
      TextView tvRepassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRepassword == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnGetCode, btnVerify,
          codeContainer, etCode, etMobile, mobileContainer, navigationToolbar, regionStub,
          scrollView, tvPassword, tvRepassword, tvTimer);
    }
    // getResourceName returns a name of the form package:id/entry, so the message shows a readable
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
