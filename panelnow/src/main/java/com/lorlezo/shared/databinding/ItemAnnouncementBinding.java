/*
 * Wraps the item_announcement layout: a CardView holding a tag flow layout, a thumbnail image, and
 * date and title texts. The inflate overloads create the tree and pass it to bind. bind looks up
 * the four children by ID in order and builds the binding, or throws naming the first missing ID.
 * The cardView field and the root refer to the same object.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView, so changes made through either field affect the one card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ItemAnnouncementBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TagFlowLayout flowLayout, @NonNull ImageView ivThumbnail, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flowLayout = flowLayout;
    this.ivThumbnail = ivThumbnail;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off gives the root parent-derived layout params.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // The root view itself is the card view.
    CardView cardView = (CardView) rootView;

    int id;
    // The CardView cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException even if every child exists. id is reassigned before each lookup;
    // flowLayout is checked first, so if all children were missing the message would name
    // flowLayout.
    missingId: {
      id = R.id.flowLayout;
      TagFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast cannot fail here, since the same cast already succeeded for cardView.
      return new ItemAnnouncementBinding((CardView) rootView, cardView, flowLayout, ivThumbnail,
          tvDate, tvTitle);
    }
    // Builds the message from the resource name of the failed ID, e.g. one ending in id/tv_date,
    // and throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
