/*
 * Binds the benefit hub fragment layout. It holds a banner wrapper, a web view container and a
 * full-screen error modal built from a layout, a content layout, a title, a description and a
 * button. inflate builds the view from the layout resource and hands it to bind. bind looks up the
 * seven children in a fixed order, stops at the first missing one and throws with its resource
 * name. The resulting binding keeps final references to the root and every child, so callers reach
 * the views through fields instead of repeated lookups.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;

/**
 * Binding for the zenvitec_feed_benefithub_fragment layout. All seven children are required, so
 * bind fails if any id is absent from the layout.
 */
public final class ZenvitecFeedBenefithubFragmentBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * The lookup result is an unchecked generic, so a view that has this id but another class fails
   * with ClassCastException at the assignment in bind.
   */
  @NonNull public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  @NonNull public final TextView fullScreenErrorModalButton;

  @NonNull public final TextView fullScreenErrorModalDescription;

  /**
   * Container of the error modal. The title, description and button are looked up under the root,
   * not under this container, so they are found wherever in the tree they sit.
   */
  @NonNull public final ConstraintLayout fullScreenErrorModalLayout;

  @NonNull public final LinearLayout fullScreenErrorModalLayoutContent;

  @NonNull public final TextView fullScreenErrorModalTitle;

  @NonNull public final FrameLayout webViewContainer;

  public ZenvitecFeedBenefithubFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzBannerViewWrapper buzzBannerViewWrapper,
      @NonNull TextView fullScreenErrorModalButton,
      @NonNull TextView fullScreenErrorModalDescription,
      @NonNull ConstraintLayout fullScreenErrorModalLayout,
      @NonNull LinearLayout fullScreenErrorModalLayoutContent,
      @NonNull TextView fullScreenErrorModalTitle, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.fullScreenErrorModalButton = fullScreenErrorModalButton;
    this.fullScreenErrorModalDescription = fullScreenErrorModalDescription;
    this.fullScreenErrorModalLayout = fullScreenErrorModalLayout;
    this.fullScreenErrorModalLayoutContent = fullScreenErrorModalLayoutContent;
    this.fullScreenErrorModalTitle = fullScreenErrorModalTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedBenefithubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedBenefithubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView below attaches when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.zenvitec_feed_benefithub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedBenefithubFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so the first missing id in the sequence is the one
      // reported; with both webViewContainer and buzzBannerViewWrapper absent, the message names
      // buzzBannerViewWrapper.
      id = R.id.buzzBannerViewWrapper;
      BuzzBannerViewWrapper buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalButton;
      TextView fullScreenErrorModalButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalButton == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalDescription;
      TextView fullScreenErrorModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalDescription == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalLayout;
      ConstraintLayout fullScreenErrorModalLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalLayout == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalLayoutContent;
      LinearLayout fullScreenErrorModalLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalLayoutContent == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalTitle;
      TextView fullScreenErrorModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalTitle == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ZenvitecFeedBenefithubFragmentBinding((ConstraintLayout) rootView,
          buzzBannerViewWrapper, fullScreenErrorModalButton, fullScreenErrorModalDescription,
          fullScreenErrorModalLayout, fullScreenErrorModalLayoutContent, fullScreenErrorModalTitle,
          webViewContainer);
    }
    // getResourceName turns the int id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
