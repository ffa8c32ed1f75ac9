/*
 * Exposes the item_child_comment_footer layout: a LinearLayout root holding a divider view and two
 * TextViews. bind finds divider, tv_hide and tv_replies in that order and throws with the first
 * missing id's name. On success it also exposes the root a second time as layout.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;

public final class ItemChildCommentFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvReplies;

  public ItemChildCommentFooterBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layout, @NonNull TextView tvHide, @NonNull TextView tvReplies) {
    this.rootView = rootView;
    this.divider = divider;
    this.layout = layout;
    this.tvHide = tvHide;
    this.tvReplies = tvReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildCommentFooterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so any view type under that id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so layout has no missing-id check, and a root
      // that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_replies;
      TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
        break missingId;
      }

      return new ItemChildCommentFooterBinding((LinearLayout) rootView, divider, layout, tvHide,
          tvReplies);
    }
    // Lookups run in a fixed order, so when both tv_hide and tv_replies are missing the message
    // names only tv_hide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
