/*
 * Binds the header_point_history layout, a RelativeLayout root with two border views, a filter
 * icon, a segmented tab control, a description view and a title. The inflate overloads build the
 * tree and delegate to bind. bind resolves the six children by ID in field order and throws naming
 * the first one it cannot find.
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
import com.lorlezo.shared.widget.HyperTextView;
import com.lorlezo.shared.widget.SegmentBorderTabLayout;

public final class HeaderPointHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final SegmentBorderTabLayout segmentTab;

  @NonNull
  public final View topBorder;

  /**
   * Must be a HyperTextView, not a plain TextView, because bind casts the lookup result to that
   * type.
   */
  @NonNull
  public final HyperTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private HeaderPointHistoryBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBorder,
      @NonNull ImageView ivFilter, @NonNull SegmentBorderTabLayout segmentTab,
      @NonNull View topBorder, @NonNull HyperTextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.ivFilter = ivFilter;
    this.segmentTab = segmentTab;
    this.topBorder = topBorder;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPointHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPointHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation allows a null parent; addView runs only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_point_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPointHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_border;
      // The border lookups target plain View, so any element with these IDs satisfies them and
      // only absence stops the chain.
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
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

      id = R.id.tv_description;
      // A tv_description element of another type throws ClassCastException on this assignment,
      // before the null check is reached.
      HyperTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable after all six lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new HeaderPointHistoryBinding((RelativeLayout) rootView, bottomBorder, ivFilter,
          segmentTab, topBorder, tvDescription, tvTitle);
    }
    // For example, with segmentTab missing, id is R.id.segmentTab at the break and the message
    // ends in <package>:id/segmentTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
