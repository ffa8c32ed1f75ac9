/*
 * Binds a view that holds a mobile identification button (a RadiusTextView) and a text label. It
 * offers bind only, with no inflate method, so callers must supply an already inflated view that
 * contains both children.
 */
package com.lorlezo.panelnow.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;

public final class LayoutMobileIdentificationBinding implements ViewBinding {
  /**
   * The root is kept as a plain View and passed through without a cast, so any view class is
   * accepted as long as both children are found beneath it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RadiusTextView btnMobileIdentification;

  @NonNull
  public final TextView tvMobileIdentification;

  public LayoutMobileIdentificationBinding(@NonNull View rootView,
      @NonNull RadiusTextView btnMobileIdentification,
      @NonNull TextView tvMobileIdentification) {
    this.rootView = rootView;
    this.btnMobileIdentification = btnMobileIdentification;
    this.tvMobileIdentification = tvMobileIdentification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The id is stored before each lookup, so if both children are missing, the exception names
   * btn_mobile_identification, the first one checked.
   */
  @NonNull
  public static LayoutMobileIdentificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_mobile_identification;
      RadiusTextView btnMobileIdentification = ViewBindings.findChildViewById(rootView, id);
      if (btnMobileIdentification == null) {
        break missingId;
      }

      id = R.id.tv_mobile_identification;
      TextView tvMobileIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileIdentification == null) {
        break missingId;
      }

      return new LayoutMobileIdentificationBinding(rootView, btnMobileIdentification,
          tvMobileIdentification);
    }
    // Reached only through a break. The resource name identifies which of the two views the given
    // root lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
