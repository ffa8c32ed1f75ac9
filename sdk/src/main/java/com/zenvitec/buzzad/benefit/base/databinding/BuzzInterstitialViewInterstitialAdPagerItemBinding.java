/*
 * Binds the ad pager item layout, whose root must be a NativeAdViewInternal, to one holder with a
 * field per child view. inflate creates the layout unattached, optionally adds it to the parent,
 * then hands it to bind. bind looks up fourteen children by id. Only adMediaView is required; the
 * rest stay null when absent, so code using this holder must null-check every nullable field
 * before use.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal;

public final class BuzzInterstitialViewInterstitialAdPagerItemBinding implements ViewBinding {
  @NonNull
  public final NativeAdViewInternal rootView;

  /**
   * Nullable fields such as this one are null whenever bind finds no descendant with the matching
   * id.
   */
  @Nullable
  public final TextView adDescriptionText;

  @Nullable
  public final ImageView adIconImage;

  /**
   * The only child bind insists on; a layout without it makes bind throw.
   */
  @NonNull
  public final BuzzMediaViewInternal adMediaView;

  @Nullable
  public final TextView adTitleText;

  @Nullable
  public final TextView comparePriceButton;

  @Nullable
  public final ConstraintLayout cpsLayout;

  @Nullable
  public final CtaViewFrame ctaViewFrame;

  @Nullable
  public final TextView discountPercentageText;

  @Nullable
  public final TextView discountedPriceText;

  @Nullable
  public final AppCompatImageView interstitialAdInquiryButton;

  @Nullable
  public final LinearLayout linkViewContainer;

  @Nullable
  public final CardView mediaViewContainer;

  @Nullable
  public final TextView originalPriceText;

  @Nullable
  public final LinearLayout priceLayout;

  public BuzzInterstitialViewInterstitialAdPagerItemBinding(@NonNull NativeAdViewInternal rootView,
      @Nullable TextView adDescriptionText, @Nullable ImageView adIconImage,
      @NonNull BuzzMediaViewInternal adMediaView, @Nullable TextView adTitleText,
      @Nullable TextView comparePriceButton, @Nullable ConstraintLayout cpsLayout,
      @Nullable CtaViewFrame ctaViewFrame, @Nullable TextView discountPercentageText,
      @Nullable TextView discountedPriceText,
      @Nullable AppCompatImageView interstitialAdInquiryButton,
      @Nullable LinearLayout linkViewContainer, @Nullable CardView mediaViewContainer,
      @Nullable TextView originalPriceText, @Nullable LinearLayout priceLayout) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.comparePriceButton = comparePriceButton;
    this.cpsLayout = cpsLayout;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewContainer = mediaViewContainer;
    this.originalPriceText = originalPriceText;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public NativeAdViewInternal getRoot() {
    // Returns the same root that bind received, typed as NativeAdViewInternal.
    return rootView;
  }

  @NonNull
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is done separately below so that bind gets the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.buzz_interstitial_view_interstitial_ad_pager_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when the single null check breaks out, id names the missing
    // view for the error message.
    missingId: {
      id = R.id.ad_description_text;
      // No null check: an absent description view just leaves the field null.
      TextView adDescriptionText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ad_icon_image;
      ImageView adIconImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ad_media_view;
      BuzzMediaViewInternal adMediaView = ViewBindings.findChildViewById(rootView, id);
      // Breaking here skips every later lookup and goes straight to the exception.
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.ad_title_text;
      TextView adTitleText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.comparePriceButton;
      TextView comparePriceButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cpsLayout;
      ConstraintLayout cpsLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaViewFrame;
      CtaViewFrame ctaViewFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.discountPercentageText;
      TextView discountPercentageText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.discountedPriceText;
      TextView discountedPriceText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.interstitial_ad_inquiry_button;
      AppCompatImageView interstitialAdInquiryButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linkViewContainer;
      LinearLayout linkViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.mediaViewContainer;
      CardView mediaViewContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root is not a NativeAdViewInternal, even when
      // the required child exists.
      return new BuzzInterstitialViewInterstitialAdPagerItemBinding((NativeAdViewInternal) rootView,
          adDescriptionText, adIconImage, adMediaView, adTitleText, comparePriceButton, cpsLayout,
          ctaViewFrame, discountPercentageText, discountedPriceText, interstitialAdInquiryButton,
          linkViewContainer, mediaViewContainer, originalPriceText, priceLayout);
    }
    // Only reachable with id equal to R.id.ad_media_view, since that is the only check that
    // breaks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose text is the fixed prefix plus the name
    // from getResourceName, so callers catching lookup failures must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
