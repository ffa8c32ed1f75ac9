/*
 * Binds the pager ads layout into one holder: a required bottomSheetLayout and RecyclerView plus
 * many optional text, price, Space and Guideline children. inflate creates the root unattached,
 * attaches it only on request, and passes it to bind. bind looks up each child by id, requires
 * only bottomSheetLayout and recyclerView, and leaves the other children null when absent.
 * bottomSheetBackgroundLayout is not looked up but set to the root itself, so both fields
 * reference the same view.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;

public final class BuzzInterstitialViewPagerAdsBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind does no cast on the root and accepts any root type.
   */
  @NonNull
  public final View rootView;

  @Nullable
  public final TextView adDescriptionText;

  @Nullable
  public final ImageView adIconImage;

  @Nullable
  public final TextView adTitleText;

  /**
   * Guideline and Space fields are nullable like the other optional views; bind never checks them.
   */
  @Nullable
  public final Guideline bottomPadding;

  /**
   * Always the same object as rootView, so changing its background or visibility changes the whole
   * root.
   */
  @NonNull
  public final View bottomSheetBackgroundLayout;

  /**
   * Required: bind throws if no descendant has this id.
   */
  @NonNull
  public final View bottomSheetLayout;

  @Nullable
  public final TextView comparePriceButton;

  @Nullable
  public final TextView cpsDescription;

  @Nullable
  public final LinearLayout cpsLayout;

  @Nullable
  public final Space ctaLinkSpace;

  @Nullable
  public final Space ctaTopSpace;

  @Nullable
  public final CtaViewFrame ctaViewFrame;

  @Nullable
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @Nullable
  public final Space imageTitleSpace;

  @Nullable
  public final Guideline inquiryTopPadding;

  @Nullable
  public final AppCompatImageView interstitialAdCloseButton;

  @Nullable
  public final AppCompatImageView interstitialAdInquiryButton;

  @Nullable
  public final Guideline leftPadding;

  @Nullable
  public final LinearLayout linkViewContainer;

  @Nullable
  public final Guideline mediaViewBottomMargin;

  @Nullable
  public final LinearLayout mediaViewContainerWrapper;

  @Nullable
  public final Guideline mediaViewLeftMargin;

  @Nullable
  public final Guideline mediaViewTopMargin;

  @Nullable
  public final TextView originalPriceText;

  /**
   * Also required; bind checks it after bottomSheetLayout, so when both are absent the error names
   * bottomSheetLayout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final Guideline rightPadding;

  @Nullable
  public final Space titleDescriptionSpace;

  @Nullable
  public final Guideline topPadding;

  /**
   * Takes every view already resolved and stores them without checks, so building the holder
   * directly bypasses bind's required-view checks.
   */
  public BuzzInterstitialViewPagerAdsBinding(@NonNull View rootView,
      @Nullable TextView adDescriptionText, @Nullable ImageView adIconImage,
      @Nullable TextView adTitleText, @Nullable Guideline bottomPadding,
      @NonNull View bottomSheetBackgroundLayout, @NonNull View bottomSheetLayout,
      @Nullable TextView comparePriceButton, @Nullable TextView cpsDescription,
      @Nullable LinearLayout cpsLayout, @Nullable Space ctaLinkSpace, @Nullable Space ctaTopSpace,
      @Nullable CtaViewFrame ctaViewFrame, @Nullable TextView discountPercentageText,
      @Nullable TextView discountedPriceText, @Nullable Space imageTitleSpace,
      @Nullable Guideline inquiryTopPadding, @Nullable AppCompatImageView interstitialAdCloseButton,
      @Nullable AppCompatImageView interstitialAdInquiryButton, @Nullable Guideline leftPadding,
      @Nullable LinearLayout linkViewContainer, @Nullable Guideline mediaViewBottomMargin,
      @Nullable LinearLayout mediaViewContainerWrapper, @Nullable Guideline mediaViewLeftMargin,
      @Nullable Guideline mediaViewTopMargin, @Nullable TextView originalPriceText,
      @NonNull RecyclerView recyclerView, @Nullable Guideline rightPadding,
      @Nullable Space titleDescriptionSpace, @Nullable Guideline topPadding) {
    // Fields are final and set once here, so a binding never points at views from another
    // inflation.
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adTitleText = adTitleText;
    this.bottomPadding = bottomPadding;
    this.bottomSheetBackgroundLayout = bottomSheetBackgroundLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.comparePriceButton = comparePriceButton;
    this.cpsDescription = cpsDescription;
    this.cpsLayout = cpsLayout;
    this.ctaLinkSpace = ctaLinkSpace;
    this.ctaTopSpace = ctaTopSpace;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.imageTitleSpace = imageTitleSpace;
    this.inquiryTopPadding = inquiryTopPadding;
    this.interstitialAdCloseButton = interstitialAdCloseButton;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.leftPadding = leftPadding;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewBottomMargin = mediaViewBottomMargin;
    this.mediaViewContainerWrapper = mediaViewContainerWrapper;
    this.mediaViewLeftMargin = mediaViewLeftMargin;
    this.mediaViewTopMargin = mediaViewTopMargin;
    this.originalPriceText = originalPriceText;
    this.recyclerView = recyclerView;
    this.rightPadding = rightPadding;
    this.titleDescriptionSpace = titleDescriptionSpace;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root as passed to bind, which is also bottomSheetBackgroundLayout.
    return rootView;
  }

  @NonNull
  public static BuzzInterstitialViewPagerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInterstitialViewPagerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.buzz_interstitial_view_pager_ads, parent, false);
    if (attachToParent) {
      // NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInterstitialViewPagerAdsBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; a break leaves the id of the failed lookup in place
    // for the message below.
    missingId: {
      id = R.id.ad_description_text;
      // Optional lookups like this one have no null check and pass a possibly null view to the
      // constructor.
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ad_icon_image;
      ImageView adIconImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ad_title_text;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottom_padding;
      Guideline bottomPadding = ViewBindings.findChildViewById(rootView, id);

      // The root view itself serves as the bottom sheet background layout.
      View bottomSheetBackgroundLayout = rootView;

      id = R.id.bottom_sheet_layout;
      // First required check; reaching it does not depend on any optional lookup above succeeding.
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        // Skips the remaining lookups, including recyclerView, and goes to the exception with id
        // set to R.id.bottom_sheet_layout.
        break missingId;
      }

      id = R.id.comparePriceButton;
      TextView comparePriceButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cpsDescription;
      TextView cpsDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cpsLayout;
      // If the view with this id is of another class, the assignment throws ClassCastException
      // rather than yielding null.
      LinearLayout cpsLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaLinkSpace;
      Space ctaLinkSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaTopSpace;
      Space ctaTopSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaViewFrame;
      CtaViewFrame ctaViewFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.discountPercentageText;
      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.discountedPriceText;
      TextView discountedPriceText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageTitleSpace;
      Space imageTitleSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.inquiryTopPadding;
      Guideline inquiryTopPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interstitial_ad_close_button;
      AppCompatImageView interstitialAdCloseButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interstitial_ad_inquiry_button;
      AppCompatImageView interstitialAdInquiryButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.left_padding;
      Guideline leftPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_bottom_margin;
      Guideline mediaViewBottomMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_container_wrapper;
      LinearLayout mediaViewContainerWrapper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_left_margin;
      Guideline mediaViewLeftMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.media_view_top_margin;
      Guideline mediaViewTopMargin = ViewBindings.findChildViewById(rootView, id);

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerView;
      // Second required view; reaching this line means bottomSheetLayout was found.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        // Example: bottomSheetLayout present but recyclerView absent leaves id equal to
        // R.id.recyclerView, so the message ends with that entry's full resource name.
        break missingId;
      }

      id = R.id.right_padding;
      Guideline rightPadding = ViewBindings.findChildViewById(rootView, id);

      id = R.id.titleDescriptionSpace;
      Space titleDescriptionSpace = ViewBindings.findChildViewById(rootView, id);

      id = R.id.top_padding;
      // Last optional lookup; after it both required views are known to be non-null.
      Guideline topPadding = ViewBindings.findChildViewById(rootView, id);

      // rootView is passed twice, as the root and as bottomSheetBackgroundLayout.
      return new BuzzInterstitialViewPagerAdsBinding(rootView, adDescriptionText, adIconImage,
          adTitleText, bottomPadding, bottomSheetBackgroundLayout, bottomSheetLayout,
          comparePriceButton, cpsDescription, cpsLayout, ctaLinkSpace, ctaTopSpace, ctaViewFrame,
          discountPercentageText, discountedPriceText, imageTitleSpace, inquiryTopPadding,
          interstitialAdCloseButton, interstitialAdInquiryButton, leftPadding, linkViewContainer,
          mediaViewBottomMargin, mediaViewContainerWrapper, mediaViewLeftMargin, mediaViewTopMargin,
          originalPriceText, recyclerView, rightPadding, titleDescriptionSpace, topPadding);
    }
    // Reached only through one of the two breaks, so id is either R.id.bottom_sheet_layout or
    // R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the full package:type/entry name, which is appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
