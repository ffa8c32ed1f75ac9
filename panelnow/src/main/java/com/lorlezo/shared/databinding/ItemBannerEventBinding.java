/*
 * Wraps the item_banner_event layout, whose CardView root holds a tag flow layout, a thumbnail
 * image, date and title texts, and a RadiusTextView indicator. inflate creates the tree, and bind
 * resolves the five children by ID before constructing the binding, throwing with the first absent
 * ID's resource name otherwise. Unlike ItemAnnouncementBinding, this binding has no separate card
 * field, so the card is reachable only through getRoot.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.shared.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemBannerEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RadiusTextView tvIndicator;

  @NonNull
  public final TextView tvTitle;

  private ItemBannerEventBinding(@NonNull CardView rootView, @NonNull TagFlowLayout flowLayout,
      @NonNull ImageView ivThumbnail, @NonNull TextView tvDate,
      @NonNull RadiusTextView tvIndicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivThumbnail = ivThumbnail;
    this.tvDate = tvDate;
    this.tvIndicator = tvIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerEventBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a break the thrown message names the
    // missing view.
    int id;
    // Lookups run flowLayout, iv_thumbnail, tv_date, tv_indicator, tv_title and stop at the first
    // null. For example, a layout lacking tv_indicator fails after three successful lookups.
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

      id = R.id.tv_indicator;
      RadiusTextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the CardView cast throws ClassCastException
      // if the root is of another type.
      return new ItemBannerEventBinding((CardView) rootView, flowLayout, ivThumbnail, tvDate,
          tvIndicator, tvTitle);
    }
    // Turns the failed ID into its full resource name and throws, so no partly filled binding
    // escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
