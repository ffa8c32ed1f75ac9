/*
 * Binds layout_reauth, a RelativeLayout holding an OK text view, a RadiusEditText input, an error
 * image and an error message text, to typed fields. Inflation goes through bind, which looks up
 * each child in a fixed order and builds the binding only when every lookup succeeds. At the first
 * miss it stops and throws with that id's resource name, so the later ids go unchecked. The
 * container field is the root itself rather than a child.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.lorlezo.shared.R;

public final class LayoutReauthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RadiusEditText etMobile;

  @NonNull
  public final ImageView imgElloError;

  @NonNull
  public final TextView tvErrorMessage;

  private LayoutReauthBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOk,
      @NonNull RelativeLayout container, @NonNull RadiusEditText etMobile,
      @NonNull ImageView imgElloError, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.container = container;
    this.etMobile = etMobile;
    this.imgElloError = imgElloError;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReauthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a non-null parent supply layout params. The manual
    // addView below means passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReauthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // container is the root view itself, so it needs no lookup and can never be the reported
      // missing id. It and getRoot() are the same object.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookup order decides which id is reported. If both et_mobile and tv_error_message are
      // absent, the exception names et_mobile and the later one is never tried.
      id = R.id.et_mobile;
      RadiusEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.img_ello_error;
      ImageView imgElloError = ViewBindings.findChildViewById(rootView, id);
      if (imgElloError == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every public field of the result is
      // non-null.
      return new LayoutReauthBinding((RelativeLayout) rootView, btnOk, container, etMobile,
          imgElloError, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
