/*
 * Wraps the activity_reset_password layout with typed references to its seven named views, two of
 * them SecurityEditText fields, plus the LinearLayout root. Callers get an instance from inflate,
 * which inflates the layout and delegates to bind, or from bind on an existing tree. bind checks
 * the views one by one and either throws naming the first missing id or passes all seven to the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.SecurityEditText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final SecurityEditText setConfirmPassword;

  @NonNull
  public final SecurityEditText setPassword;

  @NonNull
  public final TextView tvCorrectHint;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvRepassword;

  /**
   * Private, because only bind calls it, and only with views it has already null-checked.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUpdate,
      @NonNull NavigationToolbar navigationToolbar, @NonNull SecurityEditText setConfirmPassword,
      @NonNull SecurityEditText setPassword, @NonNull TextView tvCorrectHint,
      @NonNull TextView tvPassword, @NonNull TextView tvRepassword) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.navigationToolbar = navigationToolbar;
    this.setConfirmPassword = setConfirmPassword;
    this.setPassword = setPassword;
    this.tvCorrectHint = tvCorrectHint;
    this.tvPassword = tvPassword;
    this.tvRepassword = tvRepassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, and the method attaches with addView below so that it
    // can return the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each search so that after a break it identifies the view that failed.
    // For example, with only set_password missing, the earlier set_confirm_password lookup still
    // succeeds and the error names set_password.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.set_confirm_password;
      SecurityEditText setConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (setConfirmPassword == null) {
        break missingId;
      }

      id = R.id.set_password;
      SecurityEditText setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.tv_correct_hint;
      TextView tvCorrectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectHint == null) {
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

      // The cast requires the layout root to be a LinearLayout, matching getRoot.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnUpdate, navigationToolbar,
          setConfirmPassword, setPassword, tvCorrectHint, tvPassword, tvRepassword);
    }
    // Throws NullPointerException with the missing view's full resource name, and getResourceName
    // itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
