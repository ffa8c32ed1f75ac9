/*
 * Gives typed access to the home alert pop-up layout: a RelativeLayout root with an OK button, a
 * content text view, a close image and an image named imgUrviMegaphone. The inflate overloads
 * inflate the layout and pass the root to bind, which finds the four children in order and builds
 * the binding only when all are present.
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

import com.lorlezo.shared.R;

public final class PopupHomeAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imgUrviMegaphone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  private PopupHomeAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView imgUrviMegaphone, @NonNull ImageView ivClose,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgUrviMegaphone = imgUrviMegaphone;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, and parent only informs layout parameters.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_home_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeAlertBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    // The checked order is btn_ok, img_urvi_megaphone, iv_close, tv_content, and the first absent
    // one is the one reported.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_urvi_megaphone;
      ImageView imgUrviMegaphone = ViewBindings.findChildViewById(rootView, id);
      if (imgUrviMegaphone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four
      // children were found.
      return new PopupHomeAlertBinding((RelativeLayout) rootView, btnOk, imgUrviMegaphone, ivClose,
          tvContent);
    }
    // A layout without tv_content, for instance, passes the first three checks and produces a
    // message ending in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
