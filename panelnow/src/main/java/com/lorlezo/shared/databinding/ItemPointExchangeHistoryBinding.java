/*
 * Binds one order row of the point exchange history, keeping typed references to its icon, order
 * details, point and quantity labels, and a RadiusTextView status badge. Both inflate overloads
 * load item_point_exchange_history and delegate to bind. bind searches the tree for nine child IDs
 * in a fixed order. A complete set produces the binding, while the first absent ID stops the
 * search and is reported by name in a NullPointerException. Callers then fill the public fields
 * directly and display getRoot.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;

public final class ItemPointExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvDeliveryPlace;

  @NonNull
  public final TextView tvEstimateDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Typed as RadiusTextView from com.aries.ui, so the layout must declare that class or a subclass
   * under tv_status; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadiusTextView tvStatus;

  /**
   * Takes ten views and assigns each one once; only bind calls this, after all its null checks
   * have passed.
   */
  private ItemPointExchangeHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvDeliveryPlace, @NonNull TextView tvEstimateDate, @NonNull TextView tvName,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumber, @NonNull TextView tvPoint,
      @NonNull TextView tvQuantity, @NonNull RadiusTextView tvStatus) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvDeliveryPlace = tvDeliveryPlace;
    this.tvEstimateDate = tvEstimateDate;
    this.tvName = tvName;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPoint = tvPoint;
    this.tvQuantity = tvQuantity;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent lends its layout params during inflation, but the root is attached only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ItemPointExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_point_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each missing child records its ID and breaks to the throw, so for a row lacking both tv_name
   * and tv_point, tv_name is reported because it is checked first.
   */
  @NonNull
  public static ItemPointExchangeHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      // The constants mix camel case (tv_deliveryPlace) and underscores (tv_estimate_date), and
      // each one must match the ID declared in the layout exactly.
      TextView tvDeliveryPlace = ViewBindings.findChildViewById(rootView, R.id.tv_deliveryPlace);
      if (tvDeliveryPlace == null) {
        id = R.id.tv_deliveryPlace;
        break missingId;
      }

      TextView tvEstimateDate = ViewBindings.findChildViewById(rootView, R.id.tv_estimate_date);
      if (tvEstimateDate == null) {
        id = R.id.tv_estimate_date;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, R.id.tv_order_date);
      if (tvOrderDate == null) {
        id = R.id.tv_order_date;
        break missingId;
      }

      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, R.id.tv_order_number);
      if (tvOrderNumber == null) {
        id = R.id.tv_order_number;
        break missingId;
      }

      TextView tvPoint = ViewBindings.findChildViewById(rootView, R.id.tv_point);
      if (tvPoint == null) {
        id = R.id.tv_point;
        break missingId;
      }

      TextView tvQuantity = ViewBindings.findChildViewById(rootView, R.id.tv_quantity);
      if (tvQuantity == null) {
        id = R.id.tv_quantity;
        break missingId;
      }

      RadiusTextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }

      // This line is reached only when all nine lookups are non-null. The root itself is cast, so
      // a root that is not a LinearLayout fails with ClassCastException.
      return new ItemPointExchangeHistoryBinding((LinearLayout) rootView, icon, tvDeliveryPlace,
          tvEstimateDate, tvName, tvOrderDate, tvOrderNumber, tvPoint, tvQuantity, tvStatus);
    }
    // getResourceName gives the readable package:id/entry name, which is used instead of the raw
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
