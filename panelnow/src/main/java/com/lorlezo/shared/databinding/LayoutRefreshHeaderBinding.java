/*
 * Binds layout_refresh_header, a RelativeLayout with an image view and a title text, to typed
 * fields. The inflate overloads delegate to bind, which looks for gifImg and then tv_title beneath
 * the root. A miss stops the search and throws with the missing id's resource name. Success passes
 * the cast root and both children to the private constructor.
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

public final class LayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifImg;

  @NonNull
  public final TextView tvTitle;

  private LayoutRefreshHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gifImg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gifImg = gifImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through the addView below, so
    // passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gifImg;
      ImageView gifImg = ViewBindings.findChildViewById(rootView, id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutRefreshHeaderBinding((RelativeLayout) rootView, gifImg, tvTitle);
    }
    // id still holds the lookup that failed, so getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
