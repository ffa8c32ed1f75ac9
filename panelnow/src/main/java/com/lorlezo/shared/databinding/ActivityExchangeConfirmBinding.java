/*
 * Gives typed access to the activity_exchange_confirm layout, whose root is a RelativeLayout.
 * inflate builds the view tree and passes its root to bind. bind looks up fifteen required
 * children by ID in a fixed order, stopping at the first one not found. When all are present, it
 * passes them, with the cast root, to the private constructor. A missing view leads to a
 * NullPointerException whose message carries the missing view's resource name, so a returned
 * binding never has a null field.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.HyperTextView;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityExchangeConfirmBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final CheckBox cbTermofuse;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvDeliveryPlace;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRestPoint;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final HyperTextView tvTermsofuse;

  @NonNull
  public final TextView tvTotalPoint;

  /**
   * The stub as found during bind; the field is final, so it still refers to the stub after the
   * stub has been inflated.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private ActivityExchangeConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOk, @NonNull CheckBox cbConfirm, @NonNull CheckBox cbTermofuse,
      @NonNull RoundedImageView ivCover, @NonNull NavigationToolbar navigationToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvArrivalDate,
      @NonNull TextView tvDeliveryPlace, @NonNull TextView tvName, @NonNull TextView tvPoint,
      @NonNull TextView tvRestPoint, @NonNull TextView tvSubtotal,
      @NonNull HyperTextView tvTermsofuse, @NonNull TextView tvTotalPoint,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbConfirm = cbConfirm;
    this.cbTermofuse = cbTermofuse;
    this.ivCover = ivCover;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvArrivalDate = tvArrivalDate;
    this.tvDeliveryPlace = tvDeliveryPlace;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvRestPoint = tvRestPoint;
    this.tvSubtotal = tvSubtotal;
    this.tvTermsofuse = tvTermsofuse;
    this.tvTotalPoint = tvTotalPoint;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and is not attached; the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs. A parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_exchange_confirm, parent, false);
    // When this is true, parent must be non-null, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Every lookup that returns null breaks out of this block with id naming that view. Falling
    // off the end is impossible, because the block either returns or breaks.
    missingId: {
      // The order of these lookups decides which ID is reported when more than one view is
      // missing. For example, if btn_ok and tv_name are both absent, the message names btn_ok.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.cb_termofuse;
      CheckBox cbTermofuse = ViewBindings.findChildViewById(rootView, id);
      if (cbTermofuse == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_arrival_date;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      // This ID is written deliveryPlace in camel case, unlike the snake case of its neighbours,
      // and must match the layout exactly for the lookup to succeed.
      id = R.id.tv_deliveryPlace;
      TextView tvDeliveryPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPlace == null) {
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

      id = R.id.tv_rest_point;
      TextView tvRestPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRestPoint == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_termsofuse;
      HyperTextView tvTermsofuse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsofuse == null) {
        break missingId;
      }

      id = R.id.tv_total_point;
      TextView tvTotalPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoint == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. Any other root fails
      // here with ClassCastException, after all fifteen lookups have already succeeded.
      return new ActivityExchangeConfirmBinding((RelativeLayout) rootView, btnOk, cbConfirm,
          cbTermofuse, ivCover, navigationToolbar, nestedScrollView, tvArrivalDate,
          tvDeliveryPlace, tvName, tvPoint, tvRestPoint, tvSubtotal, tvTermsofuse, tvTotalPoint,
          viewStub);
    }
    // Reached only through a break, so id is the one whose lookup failed; getResourceName turns it
    // into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
