/*
 * Binds the interstitial ad layout, rooted in a ConstraintLayout, to typed fields. These cover the
 * ad texts, media and native-ad views, close button, price and discount texts, the two inquiry
 * buttons, the CTA frame, and spacing guidelines and spaces. `inflate` loads the layout and hands
 * its root to `bind`. `bind` handles views in two ways: required ones end the lookup and raise an
 * exception when absent, while those marked @Nullable are looked up and stored even when null.
 * Callers must therefore null-check the nullable fields, such as the padding guidelines, card
 * containers, `cpsDescription`, `discountedPriceText` and `priceText`, before using them.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;

public final class BuzzInterstitialFragmentInterstitialAdBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adDescriptionText;

  /**
   * Typed only as View, so code needing methods of a more specific class must cast it to whatever
   * class the layout uses.
   */
  @NonNull
  public final View adIconImage;

  @NonNull
  public final TextView adTitleText;

  /**
   * Not a child view: `bind` assigns the cast root here, so `background` and `rootView` are the
   * same object and it can never be missing.
   */
  @NonNull
  public final ConstraintLayout background;

  @Nullable
  public final Guideline bottomPadding;

  @NonNull
  public final View buzzMediaView;

  @NonNull
  public final View buzzNativeAdView;

  @Nullable
  public final FrameLayout cardView;

  @Nullable
  public final CardView clickableArea;

  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView comparePriceButton;

  @Nullable
  public final TextView cpsDescription;

  @NonNull
  public final LinearLayout cpsLayout;

  @Nullable
  public final Space ctaLinkSpace;

  @Nullable
  public final Space ctaTopSpace;

  /**
   * The CTA frame is required, and its lookup result is cast to CtaViewFrame when `bind` assigns
   * it.
   */
  @NonNull
  public final CtaViewFrame ctaViewFrame;

  @NonNull
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @NonNull
  public final LinearLayout excpsLayout;

  @Nullable
  public final Space imageTitleSpace;

  @NonNull
  public final AppCompatImageView inquiryButtonInCpsLayout;

  @NonNull
  public final AppCompatImageView inquiryButtonInExcpsLayout;

  @Nullable
  public final Guideline inquiryTopPadding;

  @Nullable
  public final Guideline leftPadding;

  @NonNull
  public final LinearLayout linkViewContainer;

  @Nullable
  public final Guideline mediaViewBottomMargin;

  @Nullable
  public final CardView mediaViewContainer;

  @Nullable
  public final LinearLayout mediaViewContainerWrapper;

  @Nullable
  public final Guideline mediaViewLeftMargin;

  @Nullable
  public final Space mediaViewRightMargin;

  @Nullable
  public final Guideline mediaViewTopMargin;

  @NonNull
  public final TextView originalPriceText;

  @Nullable
  public final TextView priceText;

  @Nullable
  public final Guideline rightPadding;

  @Nullable
  public final Space titleDescriptionSpace;

  @Nullable
  public final Guideline topPadding;

  /**
   * Parameters are positional and follow the field order. Several share a type (TextView,
   * Guideline, Space, LinearLayout), so swapping two compiles but binds the wrong view; `bind`'s
   * argument list must match this order exactly.
   */
  public BuzzInterstitialFragmentInterstitialAdBinding(ConstraintLayout rootView,
      TextView adDescriptionText, View adIconImage,
      TextView adTitleText, ConstraintLayout background,
      Guideline bottomPadding, View buzzMediaView,
      View buzzNativeAdView, FrameLayout cardView,
      CardView clickableArea, View closeButton,
      TextView comparePriceButton, TextView cpsDescription,
      LinearLayout cpsLayout, Space ctaLinkSpace, Space ctaTopSpace,
      CtaViewFrame ctaViewFrame, TextView discountPercentageText,
      TextView discountedPriceText, LinearLayout excpsLayout,
      Space imageTitleSpace, AppCompatImageView inquiryButtonInCpsLayout,
      AppCompatImageView inquiryButtonInExcpsLayout,
      Guideline inquiryTopPadding, Guideline leftPadding,
      LinearLayout linkViewContainer, Guideline mediaViewBottomMargin,
      CardView mediaViewContainer, LinearLayout mediaViewContainerWrapper,
      Guideline mediaViewLeftMargin, Space mediaViewRightMargin,
      Guideline mediaViewTopMargin, TextView originalPriceText,
      TextView priceText, Guideline rightPadding,
      Space titleDescriptionSpace, Guideline topPadding) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adTitleText = adTitleText;
    this.background = background;
    this.bottomPadding = bottomPadding;
    this.buzzMediaView = buzzMediaView;
    this.buzzNativeAdView = buzzNativeAdView;
    this.cardView = cardView;
    this.clickableArea = clickableArea;
    this.closeButton = closeButton;
    this.comparePriceButton = comparePriceButton;
    this.cpsDescription = cpsDescription;
    this.cpsLayout = cpsLayout;
    this.ctaLinkSpace = ctaLinkSpace;
    this.ctaTopSpace = ctaTopSpace;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.excpsLayout = excpsLayout;
    this.imageTitleSpace = imageTitleSpace;
    this.inquiryButtonInCpsLayout = inquiryButtonInCpsLayout;
    this.inquiryButtonInExcpsLayout = inquiryButtonInExcpsLayout;
    this.inquiryTopPadding = inquiryTopPadding;
    this.leftPadding = leftPadding;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewBottomMargin = mediaViewBottomMargin;
    this.mediaViewContainer = mediaViewContainer;
    this.mediaViewContainerWrapper = mediaViewContainerWrapper;
    this.mediaViewLeftMargin = mediaViewLeftMargin;
    this.mediaViewRightMargin = mediaViewRightMargin;
    this.mediaViewTopMargin = mediaViewTopMargin;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.rightPadding = rightPadding;
    this.titleDescriptionSpace = titleDescriptionSpace;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzInterstitialFragmentInterstitialAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInterstitialFragmentInterstitialAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attachToRoot false sizes the root's layout params for that parent but
    // returns the root itself, which `bind` needs. Attaching is done by hand below, and true with
    // a null parent throws at `addView`.
    View root = inflater.inflate(R.layout.buzz_interstitial_fragment_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInterstitialFragmentInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    // Required lookups set `id` and then break on null, carrying that id to the error below.
    // Optional lookups also overwrite `id`, but never break, so the id seen after a break always
    // belongs to a required view. For example, with `closeButton` absent, `id` holds
    // `R.id.closeButton` even though `card_view` and `clickableArea` were searched just before it.
    missingId: {
      id = R.id.adDescriptionText;
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.adIconImage;
      View adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.adTitleText;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no id is recorded for it and it cannot
      // trigger the missing-view error.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // No null check follows, so a layout without `bottom_padding` leaves the field null. Fields
      // use the camelCase form of the snake_case ids.
      id = R.id.bottom_padding;
      Guideline bottomPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.buzzMediaView;
      View buzzMediaView = ViewBindings.findChildViewById(rootView, id);
      if (buzzMediaView == null) {
        break missingId;
      }

      id = R.id.buzzNativeAdView;
      View buzzNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (buzzNativeAdView == null) {
        break missingId;
      }

      id = R.id.card_view;
      // `card_view` and `clickableArea` are optional; either may be null in a returned binding.
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clickableArea;
      CardView clickableArea = ViewBindings.findChildViewById(rootView, id);

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comparePriceButton;
      TextView comparePriceButton = ViewBindings.findChildViewById(rootView, id);
      if (comparePriceButton == null) {
        break missingId;
      }

      id = R.id.cpsDescription;
      // `cpsDescription` is optional, unlike the surrounding cpsLayout views.
      TextView cpsDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cpsLayout;
      LinearLayout cpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpsLayout == null) {
        break missingId;
      }

      id = R.id.ctaLinkSpace;
      Space ctaLinkSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaTopSpace;
      Space ctaTopSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaViewFrame;
      // The result is cast to CtaViewFrame on assignment, so a view of another class carrying this
      // id throws ClassCastException instead of reaching the missing-view error.
      CtaViewFrame ctaViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (ctaViewFrame == null) {
        break missingId;
      }

      id = R.id.discountPercentageText;
      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageText == null) {
        break missingId;
      }

      id = R.id.discountedPriceText;
      // `discountedPriceText` is optional, while `discountPercentageText` above and
      // `originalPriceText` below are required.
      TextView discountedPriceText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.excpsLayout;
      LinearLayout excpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (excpsLayout == null) {
        break missingId;
      }

      id = R.id.imageTitleSpace;
      Space imageTitleSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inquiryButtonInCpsLayout;
      // Both inquiry buttons are required, one inside the cps layout and one inside the excps
      // layout, so a layout must contain each of them for binding to succeed.
      AppCompatImageView inquiryButtonInCpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButtonInCpsLayout == null) {
        break missingId;
      }

      id = R.id.inquiryButtonInExcpsLayout;
      AppCompatImageView inquiryButtonInExcpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButtonInExcpsLayout == null) {
        break missingId;
      }

      id = R.id.inquiryTopPadding;
      Guideline inquiryTopPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.left_padding;
      Guideline leftPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkViewContainer == null) {
        break missingId;
      }

      // All `media_view_*` lookups are optional: any of the margin guidelines, the container, its
      // wrapper, or the right-margin Space can come back null without stopping the binding.
      id = R.id.media_view_bottom_margin;
      Guideline mediaViewBottomMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_container;
      CardView mediaViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_container_wrapper;
      LinearLayout mediaViewContainerWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_left_margin;
      Guideline mediaViewLeftMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_right_margin;
      Space mediaViewRightMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_top_margin;
      Guideline mediaViewTopMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      // `priceText` is optional, like the padding guidelines and `titleDescriptionSpace` that
      // follow.
      TextView priceText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.right_padding;
      Guideline rightPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.titleDescriptionSpace;
      Space titleDescriptionSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_padding;
      Guideline topPadding = ViewBindings.findChildViewById(rootView, id);

      // Arguments follow the constructor's parameter order exactly, and both the first argument
      // and `background` are the root.
      return new BuzzInterstitialFragmentInterstitialAdBinding((ConstraintLayout) rootView,
          adDescriptionText, adIconImage, adTitleText, background,
          bottomPadding, buzzMediaView, buzzNativeAdView,
          cardView, clickableArea, closeButton,
          comparePriceButton, cpsDescription, cpsLayout,
          ctaLinkSpace, ctaTopSpace, ctaViewFrame,
          discountPercentageText, discountedPriceText, excpsLayout,
          imageTitleSpace, inquiryButtonInCpsLayout, inquiryButtonInExcpsLayout,
          inquiryTopPadding, leftPadding, linkViewContainer,
          mediaViewBottomMargin, mediaViewContainer, mediaViewContainerWrapper,
          mediaViewLeftMargin, mediaViewRightMargin, mediaViewTopMargin,
          originalPriceText, priceText, rightPadding,
          titleDescriptionSpace, topPadding);
    }
    // Reached only through a break, so `id` names the first required view that was absent;
    // `getResourceName` turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
