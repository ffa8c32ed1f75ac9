/*
 * Wraps the popup_policy_update layout so callers get its root RelativeLayout and five required
 * child views as typed final fields. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by ID in a fixed order and either builds the binding or throws,
 * naming the first missing ID.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.HyperTextView;

public final class PopupPolicyUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View botInd;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadiusTextView tvAgree;

  @NonNull
  public final HyperTextView tvDescription;

  @NonNull
  public final RadiusTextView tvDisagree;

  /**
   * Private so that only bind can construct an instance, and bind does so only after every child
   * has been found non-null.
   */
  private PopupPolicyUpdateBinding(@NonNull RelativeLayout rootView, @NonNull View botInd,
      @NonNull ImageView icon, @NonNull RadiusTextView tvAgree, @NonNull HyperTextView tvDescription,
      @NonNull RadiusTextView tvDisagree) {
    this.rootView = rootView;
    this.botInd = botInd;
    this.icon = icon;
    this.tvAgree = tvAgree;
    this.tvDescription = tvDescription;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPolicyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own root rather than
    // the parent; attachment is left to addView below, which throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.popup_policy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPolicyUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID the error names: if both icon and tv_agree are absent, the
      // exception reports icon.
      id = R.id.botInd;
      View botInd = ViewBindings.findChildViewById(rootView, id);
      if (botInd == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      RadiusTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_description;
      HyperTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      RadiusTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound view is not a RelativeLayout, even when
      // every child was found.
      return new PopupPolicyUpdateBinding((RelativeLayout) rootView, botInd, icon, tvAgree,
          tvDescription, tvDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
