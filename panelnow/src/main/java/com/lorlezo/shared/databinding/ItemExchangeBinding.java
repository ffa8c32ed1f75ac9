/*
 * Wraps the item_exchange layout, a RelativeLayout root holding a rounded cover image and four
 * text views for name, point, stock and delivery date. Callers get a binding through either
 * inflate overload or by binding an already inflated view. Every path ends in bind, which checks
 * all five children before construction, so a returned binding has every field set.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvDeliveryDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvStock;

  private ItemExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvDeliveryDate,
      @NonNull TextView tvName, @NonNull TextView tvPoint, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDeliveryDate = tvDeliveryDate;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters, and the view is attached by the
    // explicit addView below. That call requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // If tv_point is the first missing child, ivCover, tvDeliveryDate and tvName are already
    // found, the break leaves id at R.id.tv_point, and the exception names that id. Later lookups
    // are never attempted.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_delivery_date;
      TextView tvDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed a view whose root is not a
      // RelativeLayout, even if all five children exist.
      return new ItemExchangeBinding((RelativeLayout) rootView, ivCover, tvDeliveryDate, tvName,
          tvPoint, tvStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
