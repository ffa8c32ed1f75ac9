/*
 * Binds the friends screen's layout to typed fields, with a RelativeLayout root and three ViewStub
 * placeholders. The control path is the same as the other bindings: inflate builds the tree, bind
 * resolves each required child, and the private constructor stores them. A lookup failure ends
 * bind with an exception that names the first missing id. The fields are final, so one instance
 * always refers to the views it was bound to.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.IndicatorView;
import com.lorlezo.shared.widget.MaterialConstraintLayout;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;
import com.youth.banner.Banner;

/**
 * Every public field is non-null in a constructed instance; bind refuses to construct one when any
 * child is absent.
 */
public final class ActivityMyFriendsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RadiusTextView btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final MaterialConstraintLayout llInput;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusLinearLayout sectionInviter;

  @NonNull
  public final TextView sectionInviterTitle;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final RadioButton tvRewardInfo;

  @NonNull
  public final TextView tvStepSubtitle;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * These three fields hold the stubs, not what they inflate into; after a stub is inflated it
   * leaves the hierarchy, so later code must keep the View that ViewStub.inflate returns instead
   * of reading through the field.
   */
  @NonNull
  public final ViewStub viewStubHowGetInvitationCode;

  @NonNull
  public final ViewStub viewStubInvitationCode;

  @NonNull
  public final ViewStub viewStubMyFriends;

  /**
   * Only bind calls this, after confirming each argument was found.
   */
  private ActivityMyFriendsBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull RadiusTextView btnSubmit, @NonNull EditText etCode, @NonNull ConstraintLayout frame,
      @NonNull IndicatorView indicator, @NonNull ImageView ivThumbnail,
      @NonNull MaterialConstraintLayout llInput, @NonNull NavigationToolbar navigationToolbar,
      @NonNull XNestedScrollView nestedScrollView, @NonNull RadiusLinearLayout sectionInviter,
      @NonNull TextView sectionInviterTitle, @NonNull TextView tvInputTips,
      @NonNull TextView tvInviter, @NonNull RadioButton tvRewardInfo,
      @NonNull TextView tvStepSubtitle, @NonNull TextView tvStepTitle,
      @NonNull ViewStub viewStubHowGetInvitationCode, @NonNull ViewStub viewStubInvitationCode,
      @NonNull ViewStub viewStubMyFriends) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.frame = frame;
    this.indicator = indicator;
    this.ivThumbnail = ivThumbnail;
    this.llInput = llInput;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.sectionInviter = sectionInviter;
    this.sectionInviterTitle = sectionInviterTitle;
    this.tvInputTips = tvInputTips;
    this.tvInviter = tvInviter;
    this.tvRewardInfo = tvRewardInfo;
    this.tvStepSubtitle = tvStepSubtitle;
    this.tvStepTitle = tvStepTitle;
    this.viewStubHowGetInvitationCode = viewStubHowGetInvitationCode;
    this.viewStubInvitationCode = viewStubInvitationCode;
    this.viewStubMyFriends = viewStubMyFriends;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent LayoutParams; adding the root to a container is left to
   * the caller.
   */
  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only shapes the root's LayoutParams, and the
    // value passed to bind is always the layout's root rather than the parent that LayoutInflater
    // would return after attaching.
    View root = inflater.inflate(R.layout.activity_my_friends, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup and the block is left at the first null, so after a
    // break id is the one required view that was not found. Order follows the fields: if banner is
    // missing, nothing after it is searched and banner alone is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RadiusTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_input;
      MaterialConstraintLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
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

      id = R.id.section_inviter;
      RadiusLinearLayout sectionInviter = ViewBindings.findChildViewById(rootView, id);
      if (sectionInviter == null) {
        break missingId;
      }

      id = R.id.section_inviter_title;
      TextView sectionInviterTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionInviterTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_tips;
      TextView tvInputTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_reward_info;
      RadioButton tvRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInfo == null) {
        break missingId;
      }

      id = R.id.tv_step_subtitle;
      TextView tvStepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.viewStub_how_get_invitation_code;
      ViewStub viewStubHowGetInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHowGetInvitationCode == null) {
        break missingId;
      }

      id = R.id.viewStub_invitation_code;
      ViewStub viewStubInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewStubInvitationCode == null) {
        break missingId;
      }

      id = R.id.viewStub_my_friends;
      ViewStub viewStubMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (viewStubMyFriends == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout, even when all
      // children were found.
      return new ActivityMyFriendsBinding((RelativeLayout) rootView, banner, btnSubmit, etCode,
          frame, indicator, ivThumbnail, llInput, navigationToolbar, nestedScrollView,
          sectionInviter, sectionInviterTitle, tvInputTips, tvInviter, tvRewardInfo, tvStepSubtitle,
          tvStepTitle, viewStubHowGetInvitationCode, viewStubInvitationCode, viewStubMyFriends);
    }
    // Only reachable by a break, so id names the failed view; getResourceName produces its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
