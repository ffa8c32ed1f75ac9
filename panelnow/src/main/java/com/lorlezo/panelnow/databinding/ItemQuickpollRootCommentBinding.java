/*
 * Gives typed access to the item_quickpoll_root_comment layout, with fields mirroring those of
 * ItemQuickpollChildCommentBinding: action icon, rounded avatar, comment EditText, and TextViews
 * for creation time, likes, reply and username under a RelativeLayout root. bind resolves seven
 * ids in sequence and stops at the first that is absent. It also reuses the root as layout.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemQuickpollRootCommentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the base ImageView, so any ImageView subclass under iv_action is accepted.
   */
  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * The same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final EditText tvComment;

  @NonNull
  public final TextView tvCreatetime;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUsername;

  public ItemQuickpollRootCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAction, @NonNull RoundedImageView ivAvatar,
      @NonNull RelativeLayout layout, @NonNull EditText tvComment, @NonNull TextView tvCreatetime,
      @NonNull TextView tvLikes, @NonNull TextView tvReply, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivAvatar = ivAvatar;
    this.layout = layout;
    this.tvComment = tvComment;
    this.tvCreatetime = tvCreatetime;
    this.tvLikes = tvLikes;
    this.tvReply = tvReply;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickpollRootCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickpollRootCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done separately so the inflated
    // root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_quickpoll_root_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickpollRootCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup updates id before it can fail: if iv_action is found but iv_avatar is not, id
    // equals R.id.iv_avatar when the block is left.
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup and no null check here; the cast alone decides, and a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_comment;
      EditText tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // Matches tv_createTime exactly, capital T included; the field keeps the name tvCreatetime.
      id = R.id.tv_createTime;
      TextView tvCreatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatetime == null) {
        break missingId;
      }

      id = R.id.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the same RelativeLayout passed
      // both as rootView and as layout.
      return new ItemQuickpollRootCommentBinding((RelativeLayout) rootView, ivAction, ivAvatar,
          layout, tvComment, tvCreatetime, tvLikes, tvReply, tvUsername);
    }
    // The resource name, not the raw integer, ends up in the exception, so the missing view can be
    // read straight from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
