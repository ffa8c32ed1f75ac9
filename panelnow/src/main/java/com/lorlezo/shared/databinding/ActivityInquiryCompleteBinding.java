/*
 * Binds the inquiry-complete layout, whose LinearLayout root holds a close button, the navigation
 * toolbar and a subtitle, to three final fields. Either inflate overload ends in bind, which looks
 * up the three ids in order and throws NullPointerException naming the first one absent from the
 * tree.
 */
package com.lorlezo.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.shared.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityInquiryCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityInquiryCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose, @NonNull NavigationToolbar navigationToolbar,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.navigationToolbar = navigationToolbar;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can still supply layout params. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_inquiry_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Because the block exits at the first null, a missing btn_close is reported before a missing
    // tv_subtitle, even if both are absent.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInquiryCompleteBinding((LinearLayout) rootView, btnClose,
          navigationToolbar, tvSubtitle);
    }
    // Turns the failed id into its readable package:id/entry name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
