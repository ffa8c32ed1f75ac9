/*
 * Gives typed access to the views of the activity_announcement layout, whose root must be a
 * RelativeLayout. Either inflate overload builds the view tree and passes its root to bind. Bind
 * looks up each required child id in a fixed order and hands all results to the private
 * constructor. The first lookup that returns null ends the search, and bind throws instead of
 * returning a partial binding, so a caller holding an instance can use every public field without
 * null checks.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.GradientImageView;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAnnouncementBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type follows from the cast in bind, so a layout
   * whose root is not a RelativeLayout fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final GradientImageView ivThumbnail;

  @NonNull
  public final LinearLayout llImportantNotes;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusTextView pillHowToParticipate;

  @NonNull
  public final RadiusTextView pillRewards;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final TextView tvEventPeriod;

  @NonNull
  public final TextView tvEventPeriodTitle;

  @NonNull
  public final RadiusTextView tvHowToParticipate;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final RadiusTextView tvRewardInfo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinnerAnnouncementDate;

  @NonNull
  public final TextView tvWinnerAnnouncementDateTitle;

  /**
   * Private, so bind is the only path in; bind calls it only after every lookup returned non-null,
   * which is what makes the NonNull field annotations hold.
   */
  private ActivityAnnouncementBinding(@NonNull RelativeLayout rootView, @NonNull TextView divider,
      @NonNull TagFlowLayout flowLayout, @NonNull GradientImageView ivThumbnail,
      @NonNull LinearLayout llImportantNotes, @NonNull NavigationToolbar navigationToolbar,
      @NonNull XNestedScrollView nestedScrollView, @NonNull RadiusTextView pillHowToParticipate,
      @NonNull RadiusTextView pillRewards, @NonNull View statusBarPlaceholder,
      @NonNull TextView tvEventPeriod, @NonNull TextView tvEventPeriodTitle,
      @NonNull RadiusTextView tvHowToParticipate, @NonNull TextView tvNext,
      @NonNull RadiusTextView tvRewardInfo, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWinnerAnnouncementDate,
      @NonNull TextView tvWinnerAnnouncementDateTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.flowLayout = flowLayout;
    this.ivThumbnail = ivThumbnail;
    this.llImportantNotes = llImportantNotes;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.pillHowToParticipate = pillHowToParticipate;
    this.pillRewards = pillRewards;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvEventPeriod = tvEventPeriod;
    this.tvEventPeriodTitle = tvEventPeriodTitle;
    this.tvHowToParticipate = tvHowToParticipate;
    this.tvNext = tvNext;
    this.tvRewardInfo = tvRewardInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWinnerAnnouncementDate = tvWinnerAnnouncementDate;
    this.tvWinnerAnnouncementDateTitle = tvWinnerAnnouncementDateTitle;
  }

  /**
   * Returns the same root instance that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is still passed so the root's
    // layout params are created for that parent type.
    View root = inflater.inflate(R.layout.activity_announcement, parent, false);
    // Attaching is done here by hand; with attachToParent true and a null parent, addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can name it; a successful pass returns from inside and
    // never reaches that code.
    missingId: {
      // Lookups run in the same order as the fields, and only the first missing id is reported, so
      // with both tv_title and tv_next absent the error names tv_next.
      id = R.id.divider;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, so an
      // id placed on the root would not be found here.
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      GradientImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_important_notes;
      LinearLayout llImportantNotes = ViewBindings.findChildViewById(rootView, id);
      if (llImportantNotes == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      XNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pill_how_to_participate;
      RadiusTextView pillHowToParticipate = ViewBindings.findChildViewById(rootView, id);
      if (pillHowToParticipate == null) {
        break missingId;
      }

      id = R.id.pill_rewards;
      RadiusTextView pillRewards = ViewBindings.findChildViewById(rootView, id);
      if (pillRewards == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_event_period;
      TextView tvEventPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPeriod == null) {
        break missingId;
      }

      id = R.id.tv_event_period_title;
      TextView tvEventPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_how_to_participate;
      RadiusTextView tvHowToParticipate = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToParticipate == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reward_info;
      RadiusTextView tvRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInfo == null) {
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

      id = R.id.tv_winner_announcement_date;
      TextView tvWinnerAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.tv_winner_announcement_date_title;
      TextView tvWinnerAnnouncementDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerAnnouncementDateTitle == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the unchecked cast is the only remaining way bind can
      // fail.
      return new ActivityAnnouncementBinding((RelativeLayout) rootView, divider, flowLayout,
          ivThumbnail, llImportantNotes, navigationToolbar, nestedScrollView,
          pillHowToParticipate, pillRewards, statusBarPlaceholder, tvEventPeriod, tvEventPeriodTitle,
          tvHowToParticipate, tvNext, tvRewardInfo, tvSubtitle, tvTitle, tvWinnerAnnouncementDate,
          tvWinnerAnnouncementDateTitle);
    }
    // Reached only through a break. For example, if divider and flowLayout are found but
    // iv_thumbnail is not, id equals R.id.iv_thumbnail and getResourceName returns its full name
    // in package:id/iv_thumbnail form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
