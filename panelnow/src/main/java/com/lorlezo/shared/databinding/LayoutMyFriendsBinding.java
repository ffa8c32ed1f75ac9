/*
 * Inflates the friends-list layout, a LinearLayout holding a RecyclerView and a tips TextView, and
 * exposes both as fields. Either inflate overload leads into bind, which also serves views
 * inflated elsewhere. bind returns only when both ids resolve; otherwise it throws, naming the
 * first one it could not find.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;

public final class LayoutMyFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Handed out exactly as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTips;

  private LayoutMyFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_friends, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because the flag is not checked against a null parent before
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the failure below can name the missing view.
    int id;
    missingId: {
      // Looked up first, so if both views are missing the error names recyclerView, not tv_tips.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutMyFriendsBinding((LinearLayout) rootView, recyclerView, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
