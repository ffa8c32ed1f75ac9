/*
 * Binds the header_point_exchange_history layout, a RelativeLayout root with two border views, an
 * explain container, a segmented tab control, three status labels and a title. Callers either
 * inflate a fresh tree or call bind on an existing one. Either way, bind resolves all eight
 * children by ID in the order of the fields and throws on the first one that is absent.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.SegmentBorderTabLayout;

public final class HeaderPointExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the bottom_border element may be any view type; the same holds for
   * topBorder.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final RelativeLayout menuExplain;

  @NonNull
  public final SegmentBorderTabLayout segmentTab;

  @NonNull
  public final View topBorder;

  @NonNull
  public final RadiusTextView tvStatusFailed;

  @NonNull
  public final RadiusTextView tvStatusProcessing;

  @NonNull
  public final RadiusTextView tvStatusSuccess;

  @NonNull
  public final TextView tvTitle;

  private HeaderPointExchangeHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomBorder, @NonNull RelativeLayout menuExplain,
      @NonNull SegmentBorderTabLayout segmentTab, @NonNull View topBorder,
      @NonNull RadiusTextView tvStatusFailed, @NonNull RadiusTextView tvStatusProcessing,
      @NonNull RadiusTextView tvStatusSuccess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.menuExplain = menuExplain;
    this.segmentTab = segmentTab;
    this.topBorder = topBorder;
    this.tvStatusFailed = tvStatusFailed;
    this.tvStatusProcessing = tvStatusProcessing;
    this.tvStatusSuccess = tvStatusSuccess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPointExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPointExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and a supplied parent only contributes layout params until
    // addView below attaches the root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_point_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPointExchangeHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_border;
      // The target type is View, so no narrowing cast can fail here and only absence stops this
      // step.
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.menu_explain;
      RelativeLayout menuExplain = ViewBindings.findChildViewById(rootView, id);
      if (menuExplain == null) {
        break missingId;
      }

      id = R.id.segmentTab;
      SegmentBorderTabLayout segmentTab = ViewBindings.findChildViewById(rootView, id);
      if (segmentTab == null) {
        break missingId;
      }

      id = R.id.top_border;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      id = R.id.tv_status_failed;
      // The three status labels are typed RadiusTextView. A view with one of these IDs but another
      // type throws ClassCastException here rather than the missing-view error.
      RadiusTextView tvStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusFailed == null) {
        break missingId;
      }

      id = R.id.tv_status_processing;
      RadiusTextView tvStatusProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusProcessing == null) {
        break missingId;
      }

      id = R.id.tv_status_success;
      RadiusTextView tvStatusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSuccess == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups have succeeded; the root cast fails if the layout root is not a
      // RelativeLayout.
      return new HeaderPointExchangeHistoryBinding((RelativeLayout) rootView, bottomBorder,
          menuExplain, segmentTab, topBorder, tvStatusFailed, tvStatusProcessing, tvStatusSuccess,
          tvTitle);
    }
    // If, say, tv_status_processing is absent, id still holds that ID after the break. The
    // exception then reads Missing required view with ID: <package>:id/tv_status_processing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
