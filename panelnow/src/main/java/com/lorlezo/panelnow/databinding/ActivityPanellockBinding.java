/*
 * Gives typed references to the views of the activity_panellock layout, whose root is a
 * RelativeLayout with a ConstraintLayout frame, a thumbnail image, a navigation toolbar, a scroll
 * view and a RadiusTextView beneath it. Callers inflate through either overload or pass an
 * existing root to bind, and both routes end in bind. bind looks up the five children by ID in a
 * fixed order. It returns a populated binding when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.NavigationToolbar;
import com.lorlezo.shared.widget.XNestedScrollView;

public final class ActivityPanellockBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here; bind's cast throws ClassCastException for any other root
   * type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Must be somewhere beneath the root but not necessarily a direct child, since bind searches the
   * whole subtree.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final XNestedScrollView nestedScrollView;

  @NonNull
  public final RadiusTextView tvConnectPanellock;

  public ActivityPanellockBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout frame, @NonNull ImageView ivThumbnail,
      @NonNull NavigationToolbar navigationToolbar, @NonNull XNestedScrollView nestedScrollView,
      @NonNull RadiusTextView tvConnectPanellock) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivThumbnail = ivThumbnail;
    this.navigationToolbar = navigationToolbar;
    this.nestedScrollView = nestedScrollView;
    this.tvConnectPanellock = tvConnectPanellock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPanellockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPanellockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent's layout params; attachment happens below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_panellock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPanellockBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Example: with iv_thumbnail missing, frame is found, then the block breaks with id set to
      // R.id.iv_thumbnail; navigation_toolbar and later IDs are not queried.
      id = R.id.frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      XNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_connect_panellock;
      RadiusTextView tvConnectPanellock = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectPanellock == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ActivityPanellockBinding((RelativeLayout) rootView, frame, ivThumbnail,
          navigationToolbar, nestedScrollView, tvConnectPanellock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
