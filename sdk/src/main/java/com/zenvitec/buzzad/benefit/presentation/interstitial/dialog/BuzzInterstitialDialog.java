/*
 * Shows one interstitial ad full-screen as an activity and closes it on request. onCreate inflates
 * the views, reads the unit id from the launching intent and pulls the event listener and ad list
 * from the shared BuzzInterstitialDataManager; it finishes at once if either is missing. Otherwise
 * it applies the unit's config, binds the first ad into either the product-price (CPS) layout or
 * the title/icon/description (EXCPS) layout, wires the click handlers and registers with
 * BuzzInterstitialEventManager so an outside close request can finish it. onDestroy unregisters
 * and tells the listener the ad closed.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.CreativeImage;
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialCloseEventListener;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialConfig;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialDataManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialEventManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialToFeedLayout;
import com.zenvitec.buzzad.benefit.presentation.interstitial.bi.BuzzInterstitialEventTracker;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;
import com.zenvitec.buzzbenefit.BuzzCtaView;
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig;
import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitialListener;
import com.zenvitec.lib.BuzzLog;

import java.util.List;
import java.util.Locale;

public class BuzzInterstitialDialog extends AppCompatActivity {
    /**
     * Intent extra key under which the launcher must put the unit id; without it onCreate finishes
     * immediately.
     */
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID";

    public BuzzInterstitialListener interstitialListener;
    public String unitId;
    public String feedUnitId;
    public BuzzInterstitialEventTracker eventTracker;
    public BuzzAdNavigator buzzAdNavigator;

    @Nullable
    public View backgroundView;
    @Nullable
    public BuzzMediaViewInternal mediaView;
    @Nullable
    public BuzzCtaView ctaView;
    @Nullable
    public NativeAdViewInternal nativeAdView;
    @Nullable
    public LinearLayout linkViewContainer;
    @Nullable
    public View closeButton;

    // EXCPS Payload
    @Nullable
    public ViewGroup excpsLayout;
    @Nullable
    public TextView titleTextView;
    @Nullable
    public ImageView iconImageView;
    @Nullable
    public TextView descriptionTextView;
    @Nullable
    public View inquiryButtonInExcpsLayout;
    // CPS Payload
    @Nullable
    public ViewGroup cpsLayout;
    @Nullable
    public TextView priceTextView;
    @Nullable
    public TextView originalPriceTextView;
    @Nullable
    public TextView discountPercentageTextView;
    @Nullable
    public TextView comparePriceButton;
    @Nullable
    public View inquiryButtonInCpsLayout;

    /**
     * Kept in a final field so the very same instance is passed to both register and unregister;
     * any component that fires a close event through BuzzInterstitialEventManager finishes this
     * activity.
     */
    public final BuzzInterstitialCloseEventListener closeEventListener = new BuzzInterstitialCloseEventListener() {
        @Override
        public void onAdCloseRequest() {
            finish();
        }
    };

    public final String getUnitIdExtra() {
        return getIntent().getStringExtra(EXTRA_UNIT_ID);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buzz_interstitial_fragment_interstitial_ad);
        // Runs before the unit id check, so every view field is set even when the activity
        // finishes straight away.
        inflateLayout();
        this.unitId = getUnitIdExtra();
        this.interstitialListener = BuzzInterstitialDataManager.getInstance().getInterstitialAdEventListener();

        // Both the listener and the ads come from one process-wide singleton keyed by unit id, so
        // they must be stored there before this activity is launched.
        final List<NativeAd> nativeAds = BuzzInterstitialDataManager.getInstance().getNativeAds(unitId);
        if (this.unitId == null || nativeAds == null || nativeAds.isEmpty()) {
            finish();
            return;
        }
        // The tracker must exist before bindConfig, because bindConfig may call trackShowEvent,
        // which uses it.
        this.eventTracker = new BuzzInterstitialEventTracker(unitId);
        this.feedUnitId = getFeedUnitId();
        // bindConfig runs before bindNativeAd so the inquiry-button visibility it sets is already
        // in place when the CPS/EXCPS visibility helpers run. A null config skips it, leaving
        // buzzAdNavigator null and the feed link inactive.
        bindConfig(getInterstitialConfig(unitId));
        // Only the first ad in the list is shown; any others are ignored here.
        bindNativeAd(nativeAds.get(0));
        bindClickListeners();
        registerCloseListener();
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including after the early finish in onCreate, so the listener
        // gets onAdClosed even when no ad was bound.
        super.onDestroy();
        unregisterCloseListener();
        if (interstitialListener != null) {
            interstitialListener.onAdClosed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looked up across the whole activity on every resume; if no view with that id exists, or
        // no feed unit is configured, the text stays as it is.
        TextView linkViewContainerText = findViewById(R.id.navigationTitleText);
        if (feedUnitId != null && linkViewContainerText != null) {
            linkViewContainerText.setText(R.string.buzz_interstitial_link_to_feed);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition on every close path: close
        // button, close event and the early finish in onCreate.
        overridePendingTransition(0, 0);
    }

    public final void registerCloseListener() {
        BuzzInterstitialEventManager.registerInterstitialCloseEventListener(closeEventListener);
    }

    public final void unregisterCloseListener() {
        BuzzInterstitialEventManager.unregisterInterstitialCloseEventListener(closeEventListener);
    }
    private void inflateLayout(){
        backgroundView = findViewById(R.id.background);
        nativeAdView = findViewById(R.id.buzzNativeAdView);
        mediaView = findViewById(R.id.buzzMediaView);
        // Casts straight to CtaViewFrame, so the layout must hold a view of that type under this
        // id.
        ctaView = ((CtaViewFrame) findViewById(R.id.ctaViewFrame)).getCtaView();
        linkViewContainer = findViewById(R.id.linkViewContainer);
        closeButton = findViewById(R.id.closeButton);
        // EXCPS Payload
        excpsLayout = findViewById(R.id.excpsLayout);
        titleTextView = findViewById(R.id.adTitleText);
        iconImageView = findViewById(R.id.adIconImage);
        descriptionTextView = findViewById(R.id.adDescriptionText);
        inquiryButtonInExcpsLayout = findViewById(R.id.inquiryButtonInExcpsLayout);
        // CPS Payload
        cpsLayout = findViewById(R.id.cpsLayout);
        priceTextView = findViewById(R.id.priceText);
        originalPriceTextView = findViewById(R.id.originalPriceText);
        discountPercentageTextView = findViewById(R.id.discountPercentageText);
        comparePriceButton = findViewById(R.id.comparePriceButton);
        inquiryButtonInCpsLayout = findViewById(R.id.inquiryButtonInCpsLayout);
    }

    public final void bindClickListeners(){
        linkViewContainer.setOnClickListener(createBenefitHubClickListener());
        // Setting a listener, even one that does nothing, makes the background clickable, so taps
        // on it are consumed rather than passed to whatever lies beneath.
        backgroundView.setOnClickListener(createEmptyClickListener());
        closeButton.setOnClickListener(createCloseClickListener());
        inquiryButtonInExcpsLayout.setOnClickListener(createInquiryClickListener());
        inquiryButtonInCpsLayout.setOnClickListener(createInquiryClickListener());
    }

    /**
     * Sets inquiry-button visibility, the optional feed link and the compare-price button colour
     * from the unit's config.
     */
    public final void bindConfig(@Nullable BuzzInterstitialConfig config){
        if (config == null) {
            return;
        }
        if (config.isInquiryButtonEnabled()) {
            inquiryButtonInExcpsLayout.setVisibility(View.VISIBLE);
            inquiryButtonInCpsLayout.setVisibility(View.VISIBLE);
        } else {
            inquiryButtonInExcpsLayout.setVisibility(View.GONE);
            inquiryButtonInCpsLayout.setVisibility(View.GONE);
        }

        this.buzzAdNavigator = config.getBuzzAdNavigator();
        // The feed entry view is only added, shown and counted as shown when a navigator is
        // configured; otherwise linkViewContainer keeps its layout-defined visibility.
        if (this.buzzAdNavigator != null) {
            final BuzzInterstitialToFeedLayout buzzInterstitialToFeedLayout = new BuzzInterstitialToFeedLayout(getBaseContext());
            buzzInterstitialToFeedLayout.setBuzzAdTheme(config.getBuzzAdInterstitialTheme());
            linkViewContainer.addView(buzzInterstitialToFeedLayout);

            trackShowEvent();
            linkViewContainer.setVisibility(View.VISIBLE);
        }
        // Applied whether or not a navigator exists, so the compare-price link always takes the
        // theme's primary colour.
        comparePriceButton.setTextColor(config.getBuzzAdInterstitialTheme().getColorPrimary());
    }

    public final void trackShowEvent() {
        eventTracker.trackEvent(BuzzInterstitialEventTracker.EventType.INTERSTITIAL_SHOW,
                BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
    }

    public final void trackClickEvent() {
        eventTracker.trackEvent(BuzzInterstitialEventTracker.EventType.INTERSTITIAL_CLICK,
                BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
    }

    // binding listeners

    public final BuzzInterstitialConfig getInterstitialConfig(String unitId) {
        return BuzzInterstitialDataManager.getInstance().getConfig(unitId);
    }

    public final View.OnClickListener createBenefitHubClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null navigator makes this click do nothing. This covers a null config or a
                // config without a navigator.
                if (buzzAdNavigator != null) {
                    trackClickEvent();
                    // Tags the navigation as coming from an interstitial with this unit id, then
                    // opens the hub on top with a default hub config; this activity stays open
                    // underneath.
                    buzzAdNavigator.setEntryPoint(new EntryPoint(EntryPoint.Type.INTERSTITIAL, unitId));
                    BuzzBenefitHubConfig config = new BuzzBenefitHubConfig.Builder().build();
                    buzzAdNavigator.open(BuzzInterstitialDialog.this, config);
                }
            }
        };
    }

    public final View.OnClickListener createEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    public final View.OnClickListener createInquiryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryManager.showInquiryPage(BuzzInterstitialDialog.this);
            }
        };
    }

    /**
     * Returns null when the SDK has no feed config. A non-null result only changes the feed-link
     * text in onResume.
     */
    public final String getFeedUnitId() {
        UnitConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getFeedConfig();
        if (feedConfig != null) {
            return feedConfig.getUnitId();
        }

        return null;
    }

    private void bindNativeAd(@Nullable NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        final Ad ad = nativeAd.getAd();
        // Runs before any binding so the media container already has its landscape sizing when the
        // binder fills it.
        adjustMediaLayout(ad.getCreative());

        NativeAdViewBinder.Builder nativeAdViewBuilder = new NativeAdViewBinder.Builder(nativeAdView, mediaView);

        // CPS ads show the price block and hide the title/icon/description block; all other ads do
        // the reverse.
        if (ad.isCps()) {
            setExcpsVisibility(View.GONE);
            setCpsVisibility(View.VISIBLE);
            final Product product = ad.getProduct();
            if (product != null) {
                if (product.getDiscountedPrice() != null) {
                    // Strike-through is set whenever a discounted price exists, even if the
                    // discount later rounds to zero; in that case the text is cleared, so nothing
                    // is visible.
                    originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // For example, price 10000 and discounted 7500 give (2500 / 10000) * 100 = 25.
                    // Price 10000 and discounted 9999 give 0.01, which rounds to 0. A discounted
                    // price equal to or above the price also gives 0.
                    final int discountPercentage = product.getPrice() > product.getDiscountedPrice()
                            ? Math.round(((product.getPrice() - product.getDiscountedPrice().floatValue()) / product.getPrice()) * 100)
                            : 0;
                    // A zero result falls back to showing only the regular price, the same as when
                    // there is no discounted price.
                    if (discountPercentage > 0) {
                        priceTextView.setText(formatPrice(product.getDiscountedPrice().longValue()));
                        originalPriceTextView.setText(formatPrice((long) product.getPrice()));
                        // Locale.ROOT keeps the percentage in plain ASCII digits whatever the
                        // device locale.
                        discountPercentageTextView.setText(String.format(Locale.ROOT, "%d%%", discountPercentage));
                        discountPercentageTextView.setVisibility(View.VISIBLE);
                    } else {
                        priceTextView.setText(formatPrice((long) product.getPrice()));
                        originalPriceTextView.setText("");
                        discountPercentageTextView.setVisibility(View.GONE);
                    }
                } else {
                    priceTextView.setText(formatPrice((long) product.getPrice()));
                    originalPriceTextView.setText("");
                    discountPercentageTextView.setVisibility(View.GONE);
                }

                // The compare button only appears when the product has a non-empty price-check
                // URL; its click opens that URL outside the app.
                if (!TextUtils.isEmpty(product.getPriceCheckUrl())) {
                    comparePriceButton.setVisibility(View.VISIBLE);
                    comparePriceButton.setPaintFlags(comparePriceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    comparePriceButton.setOnClickListener(clickedView -> openPriceCheckPage(product, clickedView));
                } else {
                    comparePriceButton.setVisibility(View.GONE);
                }

            }
            // The price texts are registered with the binder as extra clickable views, so tapping
            // a price counts as tapping the ad.
            nativeAdViewBuilder
                    .ctaView(ctaView)
                    .addClickableView(originalPriceTextView)
                    .addClickableView(priceTextView)
                    .addClickableView(discountPercentageTextView);

            // The landscape layout may hold a cpsDescription view, which is also made clickable;
            // in portrait it is not looked up.
            if (!DeviceUtils.isScreenOrientationPortrait(getResources())) {
                View cpsDescription = findViewById(R.id.cpsDescription);
                if (cpsDescription != null) {
                    nativeAdViewBuilder.addClickableView(cpsDescription);
                }
            }

        } else {
            setExcpsVisibility(View.VISIBLE);
            setCpsVisibility(View.GONE);
            // Non-CPS ads let the binder fill the title, description and icon views from the ad
            // itself.
            nativeAdViewBuilder
                    .titleTextView(titleTextView)
                    .descriptionTextView(descriptionTextView)
                    .iconImageView(iconImageView)
                    .ctaView(ctaView);
        }

        // Builds the binder only after every view for this ad type has been added, then binds the
        // ad data and its click handling.
        nativeAdViewBuilder.build().bind(nativeAd);
    }

    public final void openPriceCheckPage(Product product, View v) {
        Intent buyNowIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getPriceCheckUrl()));
        // NEW_TASK makes the viewer open in its own task rather than on this activity's stack.
        buyNowIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(buyNowIntent);
        } catch (ActivityNotFoundException e) {
            BuzzLog.e("InterstitialAdDialog", "comparePriceButton.setOnClickListener", e);
            Toast.makeText(this, getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The resource string is the format pattern with price as its only argument, so it must hold a
     * specifier that accepts a long. Formatting follows the device's default locale.
     */
    public final String formatPrice(long price) {
        return String.format(
                Locale.getDefault(), getString(R.string.buzz_interstitial_cps_unit), price
        );
    }

    /**
     * The EXCPS inquiry button is hidden along with the layout, but showing the layout keeps what
     * bindConfig set for it.
     */
    public final void setExcpsVisibility(int v) {
        excpsLayout.setVisibility(v);
        iconImageView.setVisibility(v);
        titleTextView.setVisibility(v);
        descriptionTextView.setVisibility(v);
        if (v != View.VISIBLE) {
            inquiryButtonInExcpsLayout.setVisibility(v);
        }
    }

    /**
     * The CPS inquiry button is hidden along with the layout, but showing the layout keeps what
     * bindConfig set for it.
     */
    private void setCpsVisibility(int v) {
        cpsLayout.setVisibility(v);
        if (v != View.VISIBLE) {
            inquiryButtonInCpsLayout.setVisibility(v);
        }
    }

    public final void adjustMediaLayout(@Nullable Creative creative) {
        // Only landscape is adjusted; portrait, a missing creative or a missing ad view keep the
        // layout's own sizing.
        if (creative == null || nativeAdView == null || DeviceUtils.isScreenOrientationPortrait(getResources())) {
            return;
        }

        final ViewGroup viewGroup = nativeAdView.findViewById(R.id.media_view_container_wrapper);
        if (viewGroup == null) {
            return;
        }

        // The cast requires the wrapper's parent to be a ConstraintLayout.
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewGroup.getLayoutParams();
        // Image creatives and vertical-template videos get width WRAP_CONTENT and height
        // MATCH_CONSTRAINT, so their size follows the available height. Every other creative gets
        // full constrained width and a wrapped height.
        if (creative instanceof CreativeImage
                || (creative instanceof CreativeVideoSdkCovi
                && CreativeVideoSdkCovi.TemplateType.VERTICAL.equals(
                ((CreativeVideoSdkCovi) creative).getTemplateType()))) {
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            params.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
        } else {
            params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }
        // Setting the params again is what makes the changed width and height take effect in the
        // next layout pass.
        viewGroup.setLayoutParams(params);
    }
}
