/*
 * Binds the my-friends layout. inflate builds R.layout.fragment_my_friends and hands the root to
 * bind, which resolves eighteen required views by id, including a Banner, an IndicatorView, a code
 * EditText with a submit button, an inviter section and three ViewStubs. getRoot returns the
 * RelativeLayout root. A binding exists only when all eighteen views were found; otherwise bind
 * throws naming the first missing id, so the fields are never null. The stubs are held as stubs,
 * so views they inflate later must be taken from their inflate results, not from this binding.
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
import com.lorlezo.shared.widget.XNestedScrollView;
import com.youth.banner.Banner;

public final class FragmentMyFriendsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout; bind casts the passed view, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Banner class, so the element with id banner must be one or bind fails with
   * ClassCastException.
   */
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
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusLinearLayout sectionInviter;

  @NonNull
  public final TextView sectionInviterTitle;

  @NonNull
  public final TextView tvInputTips;

  @NonNull
  public final TextView tvInviter;

  /**
   * Declared and looked up as a RadioButton despite its tv prefix, so the element with id
   * tv_reward_info must be a RadioButton or a subclass.
   */
  @NonNull
  public final RadioButton tvRewardInfo;

  @NonNull
  public final TextView tvStepSubtitle;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * Three ViewStubs are held. Each removes itself from its parent when inflated, after which these
   * fields reference detached stubs.
   */
  @NonNull
  public final ViewStub viewStubHowGetInvitationCode;

  @NonNull
  public final ViewStub viewStubInvitationCode;

  @NonNull
  public final ViewStub viewStubMyFriends;

  /**
   * Private; only bind calls it, after all eighteen lookups have succeeded, so every argument is
   * non-null.
   */
  private FragmentMyFriendsBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull RadiusTextView btnSubmit, @NonNull EditText etCode, @NonNull ConstraintLayout frame,
      @NonNull IndicatorView indicator, @NonNull ImageView ivThumbnail,
      @NonNull MaterialConstraintLayout llInput, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RadiusLinearLayout sectionInviter, @NonNull TextView sectionInviterTitle,
      @NonNull TextView tvInputTips, @NonNull TextView tvInviter, @NonNull RadioButton tvRewardInfo,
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

  @NonNull
  public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; callers that need container layout params
    // use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the result is the layout's root, which bind expects. The
    // parent argument still gives that root matching layout params.
    View root = inflater.inflate(R.layout.fragment_my_friends, parent, false);
    // Manual attach: a true attachToParent with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // id is set before each lookup and left unchanged by a break, so the message names the first
    // missing view. For example, with banner, btn_submit and et_code found but frame missing, the
    // error names frame and the remaining fourteen ids are never searched.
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

      // The three ViewStub ids are looked up last, so a missing stub is reported only when every
      // other view was found.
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

      // Reached only with all eighteen views resolved; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new FragmentMyFriendsBinding((RelativeLayout) rootView, banner, btnSubmit, etCode,
          frame, indicator, ivThumbnail, llInput, nestedScrollView, sectionInviter,
          sectionInviterTitle, tvInputTips, tvInviter, tvRewardInfo, tvStepSubtitle, tvStepTitle,
          viewStubHowGetInvitationCode, viewStubInvitationCode, viewStubMyFriends);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
