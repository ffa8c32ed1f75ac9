/*
 * Typed view access for a popup layout holding an image and two RadiusTextView views, tvNo and
 * tvYes, under a RelativeLayout root. inflate creates the tree from
 * R.layout.popup_consent_noti_confirmation and always ends in bind, which resolves img_paneo_sad,
 * tv_no and tv_yes in that order and throws on the first one absent.
 */
package com.lorlezo.panelnow.databinding;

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
import com.lorlezo.panelnow.R;

public final class PopupConsentNotiConfirmationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPaneoSad;

  @NonNull
  public final RadiusTextView tvNo;

  @NonNull
  public final RadiusTextView tvYes;

  public PopupConsentNotiConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPaneoSad, @NonNull RadiusTextView tvNo, @NonNull RadiusTextView tvYes) {
    this.rootView = rootView;
    this.imgPaneoSad = imgPaneoSad;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConsentNotiConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConsentNotiConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only shapes layout params; the manual addView below
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_consent_noti_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConsentNotiConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out here with id set to it, so when tv_no and
    // tv_yes are both absent, the message names tv_no.
    missingId: {
      id = R.id.img_paneo_sad;
      ImageView imgPaneoSad = ViewBindings.findChildViewById(rootView, id);
      if (imgPaneoSad == null) {
        break missingId;
      }

      id = R.id.tv_no;
      RadiusTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      RadiusTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Only reached when all three children exist; the cast requires a RelativeLayout root.
      return new PopupConsentNotiConfirmationBinding((RelativeLayout) rootView, imgPaneoSad, tvNo,
          tvYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
