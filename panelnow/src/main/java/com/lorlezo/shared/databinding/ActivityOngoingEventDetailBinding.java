/*
 * Binds the activity_ongoing_event_detail layout, whose root is a RelativeLayout, to twenty typed
 * child references. inflate builds the tree from that layout and passes the root to bind. bind
 * resolves the twenty ids one after another and stops at the first one that is absent. On success
 * the private constructor stores the root and all twenty views, so every field is non-null. On
 * failure a NullPointerException names the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.GradientImageView;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityOngoingEventDetailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings here, because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The element with id frame must be a ConstraintLayout or a subclass, or the assignment in bind
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout frame;

  /**
   * Only holds the reference to the project's GradientImageView; the binding sets nothing on it.
   */
  @NonNull
  public final GradientImageView ivThumbnail;

  @NonNull
  public final LinearLayout llImportantNotes;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  /**
   * This field and five others (pillRewards, tvAge, tvGender, tvHowToParticipate, tvRewardInfo)
   * use the library RadiusTextView, so their layout elements must be that class. The remaining
   * text fields need only a TextView.
   */
  @NonNull
  public final RadiusTextView pillHowToParticipate;

  @NonNull
  public final RadiusTextView pillRewards;

  /**
   * Declared as a bare View, so any widget class with id statusBarPlaceholder satisfies bind; only
   * its presence is checked.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final RadiusTextView tvAge;

  @NonNull
  public final TextView tvEventPeriod;

  @NonNull
  public final TextView tvEventPeriodTitle;

  @NonNull
  public final RadiusTextView tvGender;

  @NonNull
  public final RadiusTextView tvHowToParticipate;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final RadiusTextView tvRewardInfo;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinnerAnnouncementDate;

  @NonNull
  public final TextView tvWinnerAnnouncementDateTitle;

  /**
   * Private, so instances come only from bind, which passes non-null views. The argument order
   * matches both the field order and the lookup order.
   */
  private ActivityOngoingEventDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull GradientImageView ivThumbnail,
      @NonNull LinearLayout llImportantNotes, @NonNull NavigationToolbar navigationToolbar,
      @NonNull XNestedScrollView nestedScrollView, @NonNull RadiusTextView pillHowToParticipate,
      @NonNull RadiusTextView pillRewards, @NonNull View statusBarPlaceholder,
      @NonNull RadiusTextView tvAge, @NonNull TextView tvEventPeriod,
      @NonNull TextView tvEventPeriodTitle, @NonNull RadiusTextView tvGender,
      @NonNull RadiusTextView tvHowToParticipate, @NonNull TextView tvNext,
      @NonNull RadiusTextView tvRewardInfo, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSymbol, @NonNull TextView tvTitle,
      @NonNull TextView tvWinnerAnnouncementDate,
      @NonNull TextView tvWinnerAnnouncementDateTitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivThumbnail = ivThumbnail;
    this.llImportantNotes = llImportantNotes;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.pillHowToParticipate = pillHowToParticipate;
    this.pillRewards = pillRewards;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.tvAge = tvAge;
    this.tvEventPeriod = tvEventPeriod;
    this.tvEventPeriodTitle = tvEventPeriodTitle;
    this.tvGender = tvGender;
    this.tvHowToParticipate = tvHowToParticipate;
    this.tvNext = tvNext;
    this.tvRewardInfo = tvRewardInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
    this.tvWinnerAnnouncementDate = tvWinnerAnnouncementDate;
    this.tvWinnerAnnouncementDateTitle = tvWinnerAnnouncementDateTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOngoingEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes from XML are not turned into
    // layout params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOngoingEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params; addView below attaches the
    // root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ongoing_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOngoingEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The twenty checks run in sequence, so a layout lacking both tv_age and tv_title reports only
    // tv_age: tv_age is checked ninth and tv_title eighteenth. Fixing one missing id can therefore
    // reveal the next one on the following run.
    missingId: {
      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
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

      // Uses navigation_toolbar, the same id as the notification-setting binding, not the
      // navigationToolbar id of the message-content and notification bindings.
      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      // The element with id nestedScrollView must be the project's XNestedScrollView or a subclass
      // for this assignment to succeed.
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

      id = R.id.tv_age;
      RadiusTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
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

      id = R.id.tv_gender;
      RadiusTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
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

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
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

      // This is the last lookup; passing it means all twenty references are non-null and the
      // constructor below can run.
      id = R.id.tv_winner_announcement_date_title;
      TextView tvWinnerAnnouncementDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWinnerAnnouncementDateTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root class throws ClassCastException here
      // after every child was found.
      return new ActivityOngoingEventDetailBinding((RelativeLayout) rootView, frame, ivThumbnail,
          llImportantNotes, navigationToolbar, nestedScrollView, pillHowToParticipate, pillRewards,
          statusBarPlaceholder, tvAge, tvEventPeriod, tvEventPeriodTitle, tvGender,
          tvHowToParticipate, tvNext, tvRewardInfo, tvSubtitle, tvSymbol, tvTitle,
          tvWinnerAnnouncementDate, tvWinnerAnnouncementDateTitle);
    }
    // Reports the full resource name of whichever id was stored last, which is the first lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
