/*
 * Binds the views of the layout_point_not_enough layout to typed fields, so callers reach the OK
 * text view and the error image without doing their own lookups. Both inflate overloads end in
 * bind. bind looks each child up under the root and builds an instance only when all of them are
 * found; otherwise it throws, naming the first id it could not find. The fields are final, so an
 * instance keeps the views of the tree it was bound to.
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

public final class LayoutPointNotEnoughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView imgElloError;

  private LayoutPointNotEnoughBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView imgElloError) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imgElloError = imgElloError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPointNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPointNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params.
    // Attaching is then done by hand below, so passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_point_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPointNotEnoughBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.img_ello_error;
      ImageView imgElloError = ViewBindings.findChildViewById(rootView, id);
      if (imgElloError == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind must be given this layout's RelativeLayout
      // root or a ClassCastException follows.
      return new LayoutPointNotEnoughBinding((RelativeLayout) rootView, btnOk, imgElloError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
