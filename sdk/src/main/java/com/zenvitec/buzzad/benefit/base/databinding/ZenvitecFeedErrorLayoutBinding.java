/*
 * Binds the feed error layout, which has a root ConstraintLayout and two required TextViews for a
 * title and a subtitle. inflate creates the view and passes it to bind. bind resolves
 * errorSubTitle first and errorTitle second, then either returns a binding or throws with the name
 * of the first missing id.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;

/**
 * Binding for the zenvitec_feed_error_layout layout; errorSubTitle and errorTitle must both be
 * present.
 */
public final class ZenvitecFeedErrorLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView errorSubTitle;

  @NonNull public final TextView errorTitle;

  public ZenvitecFeedErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorSubTitle, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorSubTitle = errorSubTitle;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView keeps the inflated root as the bound view;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.errorSubTitle;
      TextView errorSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubTitle == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      return new ZenvitecFeedErrorLayoutBinding((ConstraintLayout) rootView, errorSubTitle,
          errorTitle);
    }
    // For example, a layout lacking both text views reports errorSubTitle, since that one is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
