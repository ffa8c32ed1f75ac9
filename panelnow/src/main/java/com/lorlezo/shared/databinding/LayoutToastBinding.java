/*
 * Binds the toast layout to typed view references. inflate loads it under an optional parent and
 * passes the root to bind. bind finds an ImageView, a RadiusLinearLayout and a TextView by id in
 * that order and returns them with the FrameLayout root. If one of them is absent it throws on the
 * first such view, naming its id.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.lorlezo.shared.R;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  /**
   * Looked up by id beneath the root; being a RadiusLinearLayout it is a different object from the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final RadiusLinearLayout toastRoot;

  @NonNull
  public final TextView toastText;

  private LayoutToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView toastIcon,
      @NonNull RadiusLinearLayout toastRoot, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastRoot = toastRoot;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    // A null parent with attachToParent of true fails here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      id = R.id.toast_root;
      RadiusLinearLayout toastRoot = ViewBindings.findChildViewById(rootView, id);
      if (toastRoot == null) {
        break missingId;
      }

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed; a root that is not a FrameLayout makes this
      // cast throw.
      return new LayoutToastBinding((FrameLayout) rootView, toastIcon, toastRoot, toastText);
    }
    // The id left from the failing lookup names the missing view, e.g. R.id.toast_root when
    // toast_icon was found but toast_root was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
