/*
 * Gives typed access to the update-username layout: a RadiusLinearLayout root holding a
 * MaterialEditText input, a RadiusTextView, and apply, cancel and subtitle text views. The inflate
 * overloads inflate the layout and pass it to bind, which finds all five children in turn and only
 * then builds the binding, so every public field is set and non-null.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.MaterialEditText;

public final class LayoutUpdateUsernameBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final MaterialEditText etUsername;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final RadiusTextView tvUsername;

  private LayoutUpdateUsernameBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull MaterialEditText etUsername, @NonNull TextView tvApply, @NonNull TextView tvCancel,
      @NonNull TextView tvSubtitle, @NonNull RadiusTextView tvUsername) {
    this.rootView = rootView;
    this.etUsername = etUsername;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left without layout parameters, so whatever container later
    // adds it decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says. The optional addView below does the attaching,
    // after inflation has used parent for layout parameters.
    View root = inflater.inflate(R.layout.layout_update_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateUsernameBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // The five lookups run in the order et_username, tv_apply, tv_cancel, tv_subtitle,
    // tv_username, and when more than one is absent, the earliest is the one named in the
    // exception.
    missingId: {
      id = R.id.et_username;
      MaterialEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      RadiusTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new LayoutUpdateUsernameBinding((RadiusLinearLayout) rootView, etUsername, tvApply,
          tvCancel, tvSubtitle, tvUsername);
    }
    // For example, a layout lacking tv_cancel leaves id at tv_cancel once tv_apply succeeds, and
    // the message ends in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
