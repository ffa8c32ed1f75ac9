/*
 * Binds the item_quickpoll_child_comment layout: a RelativeLayout root with an action icon, a
 * RoundedImageView avatar, an EditText for the comment, and TextViews for creation time, likes,
 * reply and username. bind checks the seven child ids in order and throws naming the first one
 * absent. On success it exposes the root a second time as layout.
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

public final class ItemQuickpollChildCommentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final RelativeLayout layout;

  /**
   * The view under tv_comment must be an EditText, or the assignment from the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final EditText tvComment;

  /**
   * Filled from the id tv_createTime; the field name differs from the id only in letter case.
   */
  @NonNull
  public final TextView tvCreatetime;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUsername;

  public ItemQuickpollChildCommentBinding(@NonNull RelativeLayout rootView,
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
  public static ItemQuickpollChildCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickpollChildCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quickpoll_child_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickpollChildCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The avatar in the layout must be a RoundedImageView or a subclass, since the lookup result
      // is assigned to that type.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is reused here instead of a lookup, so layout has no missing-id case; a root
      // other than a RelativeLayout throws ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_comment;
      EditText tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The id is tv_createTime with a capital T; ids are case-sensitive, so a layout using
      // tv_createtime would not match and this lookup would break out.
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

      return new ItemQuickpollChildCommentBinding((RelativeLayout) rootView, ivAction, ivAvatar,
          layout, tvComment, tvCreatetime, tvLikes, tvReply, tvUsername);
    }
    // With seven lookups in a fixed order, the message reports only the earliest missing view; if
    // tv_likes and tv_username are both absent, it names tv_likes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
