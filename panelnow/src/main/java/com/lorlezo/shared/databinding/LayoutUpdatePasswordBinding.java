/*
 * Gives typed access to the views of the update-password layout: a RadiusLinearLayout root with
 * two SecurityEditText inputs, a close image, an update button and three text labels. Either
 * inflate overload inflates the layout and hands the root to bind, and bind can also be called on
 * a root inflated elsewhere. bind finds every child before the private constructor runs, so a
 * returned binding never holds a null field.
 */
package com.lorlezo.shared.databinding;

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
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.SecurityEditText;

public final class LayoutUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView ivClose;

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

  private LayoutUpdatePasswordBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull TextView btnUpdate, @NonNull ImageView ivClose,
      @NonNull SecurityEditText setConfirmPassword, @NonNull SecurityEditText setPassword,
      @NonNull TextView tvCorrectHint, @NonNull TextView tvPassword,
      @NonNull TextView tvRepassword) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.setConfirmPassword = setConfirmPassword;
    this.setPassword = setPassword;
    this.tvCorrectHint = tvCorrectHint;
    this.tvPassword = tvPassword;
    this.tvRepassword = tvRepassword;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root gets layout
    // parameters suited to it, and attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutUpdatePasswordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order and the first null ends the block: with both iv_close and
    // tv_password absent, id stays at iv_close and only that name is reported.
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

      // The root is cast only after all seven children are found, so a root of another type fails
      // with a ClassCastException instead of the missing-view message.
      return new LayoutUpdatePasswordBinding((RadiusLinearLayout) rootView, btnUpdate, ivClose,
          setConfirmPassword, setPassword, tvCorrectHint, tvPassword, tvRepassword);
    }
    // getResourceName gives a package:type/entry name, so a missing iv_close yields a message
    // ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
