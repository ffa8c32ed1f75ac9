/*
 * Wraps the header_survey_participation_history layout, which has a RelativeLayout root, and
 * exposes its twelve identified child views as final fields so callers need no lookups of their
 * own. The inflate overloads build the view tree from the layout and pass it to bind. bind
 * resolves each child by ID in a fixed order and either constructs the binding or throws, naming
 * the first absent ID. Instances come only from bind, so every field is set once and is non-null
 * afterwards.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.DotTextView;
import com.lorlezo.shared.widget.SegmentBorderTabLayout;

public final class HeaderSurveyParticipationHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout menuExplain;

  @NonNull
  public final SegmentBorderTabLayout segmentTab;

  @NonNull
  public final View topBorder;

  @NonNull
  public final View topView;

  @NonNull
  public final DotTextView tvStatusApproved;

  @NonNull
  public final DotTextView tvStatusPending;

  @NonNull
  public final DotTextView tvStatusRejected;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way in is through bind, which has already checked every argument for
   * null.
   */
  private HeaderSurveyParticipationHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomBorder, @NonNull View bottomView, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout menuExplain, @NonNull SegmentBorderTabLayout segmentTab,
      @NonNull View topBorder, @NonNull View topView, @NonNull DotTextView tvStatusApproved,
      @NonNull DotTextView tvStatusPending, @NonNull DotTextView tvStatusRejected,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.bottomView = bottomView;
    this.llDescription = llDescription;
    this.menuExplain = menuExplain;
    this.segmentTab = segmentTab;
    this.topBorder = topBorder;
    this.topView = topView;
    this.tvStatusApproved = tvStatusApproved;
    this.tvStatusPending = tvStatusPending;
    this.tvStatusRejected = tvStatusRejected;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSurveyParticipationHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSurveyParticipationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attachment,
    // when asked for, is done by addView below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.header_survey_participation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSurveyParticipationHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found, and that ID goes into the error message.
    int id;
    // Each lookup breaks out on null, so only the first missing view in this order is named. For
    // example, if both tv_status_pending and tv_title are absent, only tv_status_pending is
    // reported.
    missingId: {
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.menu_explain;
      LinearLayout menuExplain = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_status_approved;
      DotTextView tvStatusApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusApproved == null) {
        break missingId;
      }

      id = R.id.tv_status_pending;
      DotTextView tvStatusPending = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPending == null) {
        break missingId;
      }

      id = R.id.tv_status_rejected;
      DotTextView tvStatusRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusRejected == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new HeaderSurveyParticipationHistoryBinding((RelativeLayout) rootView, bottomBorder,
          bottomView, llDescription, menuExplain, segmentTab, topBorder, topView,
          tvStatusApproved, tvStatusPending, tvStatusRejected, tvSubtitle, tvTitle);
    }
    // getResourceName gives the full name in the form package:id/entry, e.g. one ending in
    // id/top_view when top_view was missing. The exception ends bind, so no partly filled binding
    // is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
