/*
 * Binds the fragment_vote layout, a RelativeLayout root with eighteen required children, to typed
 * fields. Both inflate overloads inflate that layout and pass the root to bind. bind resolves
 * every child by id in a fixed order: borders and spacers, the card, thumbnail and list, then the
 * text widgets. Only when all are found does it pass them to the private constructor. Callers
 * reach the widgets only through the public final fields, which never change after construction.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.GradientImageView;
import com.lorlezo.shared.widget.TimerTextView;

/**
 * Has no behaviour of its own beyond lookup. Text, counts and timer state are all set by code that
 * holds this binding.
 */
public final class FragmentVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CardView container;

  @NonNull
  public final GradientImageView ivThumbnail;

  /**
   * A plain View like bottomBorder and topDivider.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final RadiusTextView tvAge;

  @NonNull
  public final RadiusTextView tvCategory;

  /**
   * The only field of type TimerTextView. The layout's tv_countdown_timer must be that class, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TimerTextView tvCountdownTimer;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RadiusTextView tvGender;

  @NonNull
  public final RadiusTextView tvLabel;

  @NonNull
  public final RadiusTextView tvPoint;

  @NonNull
  public final TextView tvPoundSign;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteCount;

  /**
   * Parameter order must match the call in bind(). With seven TextView, five RadiusTextView and
   * three plain View parameters, swapping two of the same type still compiles but binds the wrong
   * widgets.
   */
  private FragmentVoteBinding(@NonNull RelativeLayout rootView, @NonNull View bottomBorder,
      @NonNull TextView btnConfirm,
      @NonNull CardView container, @NonNull GradientImageView ivThumbnail,
      @NonNull View marginView, @NonNull RecyclerView recyclerView, @NonNull View topDivider,
      @NonNull RadiusTextView tvAge, @NonNull RadiusTextView tvCategory,
      @NonNull TimerTextView tvCountdownTimer, @NonNull TextView tvDeadline,
      @NonNull TextView tvDescription, @NonNull RadiusTextView tvGender,
      @NonNull RadiusTextView tvLabel, @NonNull RadiusTextView tvPoint,
      @NonNull TextView tvPoundSign, @NonNull TextView tvTitle, @NonNull TextView tvVoteCount) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.ivThumbnail = ivThumbnail;
    this.marginView = marginView;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
    this.tvAge = tvAge;
    this.tvCategory = tvCategory;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvDeadline = tvDeadline;
    this.tvDescription = tvDescription;
    this.tvGender = tvGender;
    this.tvLabel = tvLabel;
    this.tvPoint = tvPoint;
    this.tvPoundSign = tvPoundSign;
    this.tvTitle = tvTitle;
    this.tvVoteCount = tvVoteCount;
  }

  /**
   * Returns the RelativeLayout root, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root gets no LayoutParams from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only as context for layout params. Attaching happens below, if asked.
    View root = inflater.inflate(R.layout.fragment_vote, parent, false);
    // Passing true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteBinding bind(@NonNull View rootView) {
    int id;
    // All eighteen child views are required, and lookups stop at the first one missing. id is
    // updated before every lookup so the exception names exactly that view. A layout variant
    // lacking any one of them cannot be bound.
    missingId: {
      // Example: if every view up to tv_title is present but tv_title is not, sixteen lookups
      // succeed, tv_voteCount is never tried, and the message names tv_title.
      id = R.id.bottom_border;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // findChildViewById is generic, so the cast to each local's type happens at the assignment.
      // A view of another class throws ClassCastException rather than returning null.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      // container must be a CardView in the layout.
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // ivThumbnail must be the GradientImageView class from the widget package.
      GradientImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_age;
      // Four of the five RadiusTextView lookups follow in this order: tv_age, tv_category,
      // tv_gender and tv_label. The fifth is tv_point.
      RadiusTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_category;
      RadiusTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TimerTextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      RadiusTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RadiusTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_point;
      RadiusTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_pound_sign;
      TextView tvPoundSign = ViewBindings.findChildViewById(rootView, id);
      if (tvPoundSign == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The id is tv_voteCount, in mixed case, so renaming it in the layout to another form breaks
      // this lookup.
      id = R.id.tv_voteCount;
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the root must be a RelativeLayout
      // or this cast throws.
      return new FragmentVoteBinding((RelativeLayout) rootView, bottomBorder, btnConfirm, container,
          ivThumbnail, marginView, recyclerView, topDivider, tvAge, tvCategory, tvCountdownTimer,
          tvDeadline, tvDescription, tvGender, tvLabel, tvPoint, tvPoundSign, tvTitle, tvVoteCount);
    }
    // getResourceName turns the last tried id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
