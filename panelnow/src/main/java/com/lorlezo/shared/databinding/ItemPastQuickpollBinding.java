/*
 * Holds typed references to the five text views of a past quick-poll row whose root is a
 * RelativeLayout. The inflate overloads load item_past_quickpoll and pass the root to bind. bind
 * resolves each child by ID and either returns a complete binding or throws, naming the first ID
 * it could not find.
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

import com.lorlezo.shared.R;

public final class ItemPastQuickpollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvQualification;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteCount;

  private ItemPastQuickpollBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCategory,
      @NonNull TextView tvDeadline, @NonNull TextView tvQualification, @NonNull TextView tvTitle,
      @NonNull TextView tvVoteCount) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
    this.tvDeadline = tvDeadline;
    this.tvQualification = tvQualification;
    this.tvTitle = tvTitle;
    this.tvVoteCount = tvVoteCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form, with no parent and no attach.
   */
  @NonNull
  public static ItemPastQuickpollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params, because the inflater's own attachment stays off. The view
   * is added to parent only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ItemPastQuickpollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_past_quickpoll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: category, deadline, qualification, title, vote count. The first
   * null result sets id and leaves the labeled block, so the views after it are never searched.
   */
  @NonNull
  public static ItemPastQuickpollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvCategory = ViewBindings.findChildViewById(rootView, R.id.tv_category);
      if (tvCategory == null) {
        id = R.id.tv_category;
        break missingId;
      }

      TextView tvDeadline = ViewBindings.findChildViewById(rootView, R.id.tv_deadline);
      if (tvDeadline == null) {
        id = R.id.tv_deadline;
        break missingId;
      }

      TextView tvQualification = ViewBindings.findChildViewById(rootView, R.id.tv_qualification);
      if (tvQualification == null) {
        id = R.id.tv_qualification;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // This ID is tv_voteCount in camel case, unlike the underscore IDs above, so a rename in the
      // layout has to be matched by this constant.
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, R.id.tv_voteCount);
      if (tvVoteCount == null) {
        id = R.id.tv_voteCount;
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a RelativeLayout.
      return new ItemPastQuickpollBinding((RelativeLayout) rootView, tvCategory, tvDeadline,
          tvQualification, tvTitle, tvVoteCount);
    }
    // For example, a row without tv_title produces an exception whose message ends in
    // ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
