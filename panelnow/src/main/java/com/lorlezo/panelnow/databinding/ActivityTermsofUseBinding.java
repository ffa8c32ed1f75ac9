/*
 * Wraps the activity_termsof_use layout, whose root is a LinearLayout holding a NavigationToolbar,
 * a FrameLayout container and a WebView. inflate builds the tree and hands the root to bind, which
 * checks the three children in order and stores them as final fields. Callers reach the WebView
 * through webView directly, with no search through webContainer.
 */
package com.lorlezo.panelnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlezo.panelnow.R;
import com.lorlezo.shared.widget.NavigationToolbar;

public final class ActivityTermsofUseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NavigationToolbar navigationToolbar;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final WebView webView;

  public ActivityTermsofUseBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationToolbar navigationToolbar, @NonNull FrameLayout webContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.navigationToolbar = navigationToolbar;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsofUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the caller adds it
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsofUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_termsof_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsofUseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_toolbar;
      NavigationToolbar navigationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navigationToolbar == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind must be
      // given the root of this layout.
      return new ActivityTermsofUseBinding((LinearLayout) rootView, navigationToolbar,
          webContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
