/*
 * Gives typed access to a popup layout with a plain View botInd, an image and two RadiusTextView
 * views, tvNo and tvYes, under a RelativeLayout root; it has the same views as
 * PopupConsentNotiConfirmationBinding plus botInd. Every path goes through bind, which finds the
 * four children in order and throws a NullPointerException naming the first one absent.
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

public final class PopupNotiConfirmationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View botInd;

  @NonNull
  public final ImageView imgPaneoSad;

  @NonNull
  public final RadiusTextView tvNo;

  @NonNull
  public final RadiusTextView tvYes;

  public PopupNotiConfirmationBinding(@NonNull RelativeLayout rootView, @NonNull View botInd,
      @NonNull ImageView imgPaneoSad, @NonNull RadiusTextView tvNo, @NonNull RadiusTextView tvYes) {
    this.rootView = rootView;
    this.botInd = botInd;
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
  public static PopupNotiConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNotiConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the add under attachToParent's control; when that flag is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.popup_noti_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNotiConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.botInd;
      // botInd is typed as plain View, so any view class at this id is accepted; unlike the other
      // three lookups it cannot fail on type.
      View botInd = ViewBindings.findChildViewById(rootView, id);
      if (botInd == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new PopupNotiConfirmationBinding((RelativeLayout) rootView, botInd, imgPaneoSad, tvNo,
          tvYes);
    }
    // The message uses the full resource name, for example ending in id/botInd when that view is
    // the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
