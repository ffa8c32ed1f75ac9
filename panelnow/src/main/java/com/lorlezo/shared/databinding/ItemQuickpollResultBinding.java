/*
 * Binds one quick-poll result row: a RelativeLayout holding a check icon, a UIProgressBar, title,
 * description, percentage and vote-count labels, and an expand icon. inflate loads
 * item_quickpoll_result and passes the root to bind. bind resolves the seven children in
 * declaration order. If all are found, it returns a binding with all seven set; otherwise the
 * first ID not found ends the search and is thrown as a NullPointerException naming that resource.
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
import com.lorlezo.shared.widget.UIProgressBar;

public final class ItemQuickpollResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as com.lorlezo.shared.widget.UIProgressBar, so the progress view in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final UIProgressBar progress;

  @NonNull
  public final TextView tvDescription;

  /**
   * This is an ImageView, not a TextView, and bind assigns the tv_expand lookup to that type, so
   * the layout must hold an ImageView under that ID.
   */
  @NonNull
  public final ImageView tvExpand;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteCount;

  private ItemQuickpollResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull UIProgressBar progress, @NonNull TextView tvDescription,
      @NonNull ImageView tvExpand, @NonNull TextView tvPercentage, @NonNull TextView tvTitle,
      @NonNull TextView tvVoteCount) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.progress = progress;
    this.tvDescription = tvDescription;
    this.tvExpand = tvExpand;
    this.tvPercentage = tvPercentage;
    this.tvTitle = tvTitle;
    this.tvVoteCount = tvVoteCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickpollResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only lends layout params during inflation; the row is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ItemQuickpollResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quickpoll_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run iv_check, progress, tv_description, tv_expand, tv_percentage, tv_title,
   * tv_voteCount. For example, a layout without progress stops after the second lookup and reports
   * that ID.
   */
  @NonNull
  public static ItemQuickpollResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.iv_check);
      if (ivCheck == null) {
        id = R.id.iv_check;
        break missingId;
      }

      UIProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }

      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }

      ImageView tvExpand = ViewBindings.findChildViewById(rootView, R.id.tv_expand);
      if (tvExpand == null) {
        id = R.id.tv_expand;
        break missingId;
      }

      TextView tvPercentage = ViewBindings.findChildViewById(rootView, R.id.tv_percentage);
      if (tvPercentage == null) {
        id = R.id.tv_percentage;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // This is the same R.id.tv_voteCount constant used by the past quick-poll row, since an ID
      // constant is shared by name across layouts.
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, R.id.tv_voteCount);
      if (tvVoteCount == null) {
        id = R.id.tv_voteCount;
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the root is cast and must be a
      // RelativeLayout.
      return new ItemQuickpollResultBinding((RelativeLayout) rootView, ivCheck, progress,
          tvDescription, tvExpand, tvPercentage, tvTitle, tvVoteCount);
    }
    // id holds the ID that caused the break, and its resource name becomes the suffix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
