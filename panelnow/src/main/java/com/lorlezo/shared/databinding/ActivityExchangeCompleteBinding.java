/*
 * Gives typed access to the activity_exchange_complete layout. inflate builds the tree, and bind
 * finds the four required children by ID in order. The private constructor stores them together
 * with the LinearLayout root. A missing child makes bind throw a NullPointerException naming that
 * view's resource, so no instance is ever built with a null field.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityExchangeCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final TextView tvDeliveryPlace;

  @NonNull
  public final TextView tvEstimateDeliveryDate;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private ActivityExchangeCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnVerify, @NonNull NavigationToolbar navigationToolbar,
      @NonNull TextView tvDeliveryPlace, @NonNull TextView tvEstimateDeliveryDate) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.navigationToolbar = navigationToolbar;
    this.tvDeliveryPlace = tvDeliveryPlace;
    this.tvEstimateDeliveryDate = tvEstimateDeliveryDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only provides layout params. Attaching happens on the
    // next line, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeCompleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Each missing view breaks straight to the throw, with id set to its ID; a view missing
    // further down the list is never reached.
    missingId: {
      id = R.id.btn_verify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_delivery_place;
      TextView tvDeliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPlace == null) {
        break missingId;
      }

      id = R.id.tv_estimate_delivery_date;
      TextView tvEstimateDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimateDeliveryDate == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, as in this layout; any
      // other root type raises ClassCastException.
      return new ActivityExchangeCompleteBinding((LinearLayout) rootView, btnVerify,
          navigationToolbar, tvDeliveryPlace, tvEstimateDeliveryDate);
    }
    // id is the last ID assigned before the break, which is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
