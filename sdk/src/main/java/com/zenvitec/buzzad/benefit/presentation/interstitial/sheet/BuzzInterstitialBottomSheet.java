/*
 * Shows the interstitial ads stored for one unit as a horizontally snapping, paged list inside a
 * bottom-sheet activity. onCreate reads the unit id from the launching intent, pulls that unit's
 * ads and config from the shared BuzzInterstitialDataManager, and builds the list in setupAds. In
 * portrait, each page binds its whole ad card when RecyclerView binds it. In landscape, pages bind
 * only their media, and onPageSnapped binds the snapped ad's title, description, pricing, inquiry
 * and feed-link views into views held by the sheet. An external close request, a background tap or
 * a failed load each end in finish, and onDestroy unregisters the close listener and reports the
 * close to the listener if one was set.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.sheet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialCloseEventListener;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialConfig;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialDataManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialEventManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialToFeedLayout;
import com.zenvitec.buzzad.benefit.presentation.interstitial.ScaleLinearLayoutManager;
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
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil;
import com.zenvitec.lib.BuzzLog;

import java.util.List;
import java.util.Locale;

/**
 * Activity that must be started with EXTRA_UNIT_ID; its public fields stay null until onCreate
 * passes its ad check and assigns them.
 */
public class BuzzInterstitialBottomSheet extends AppCompatActivity {
  /**
   * Intent extra key holding the unit id; onCreate finishes at once when it is missing or has no
   * stored ads.
   */
  public static final String EXTRA_UNIT_ID =
      "com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet.EXTRA_UNIT_ID";
  /**
   * Keys the ad list, the config and the event tracker, so every lookup in this activity refers to
   * the same unit.
   */
  public String unitId;
  /**
   * Read once in onCreate from the global feed config; setupNavigationTitle writes the link title
   * only while this is non-null.
   */
  public String feedUnitId;
  public ViewGroup backgroundLayout;
  public ViewGroup sheetLayout;
  public RecyclerView recyclerView;
  /**
   * Assigned only after onCreate's ad check passes, so when onCreate finishes early this stays
   * null and onDestroy sends no onAdClosed.
   */
  public BuzzInterstitialListener listener;
  public BuzzInterstitialEventTracker eventTracker;
  public BuzzInterstitialConfig config;
  /**
   * Registered with BuzzInterstitialEventManager in onCreate so code outside this activity can
   * close it; onDestroy unregisters the same instance.
   */
  public final BuzzInterstitialCloseEventListener closeEventListener =
      new BuzzInterstitialCloseEventListener() {
        @Override
        public void onAdCloseRequest() {
          finish();
        }
      };
  /**
   * Starts at -1, which no adapter position can equal, so the first snap in landscape always
   * triggers a bind.
   */
  public int currentPosition = -1;

  /**
   * Installs the adapter and snap helper, submits the ads, then picks a layout manager by
   * orientation; a null list finishes the activity instead.
   */
  private void setupAds(List<NativeAd> nativeAds) {
    if (nativeAds == null) {
      finish();
      return;
    }

    ListAdapter<NativeAd, RecyclerView.ViewHolder> adapter = createAdapter();
    recyclerView.setAdapter(adapter);

    // PagerSnapHelper makes each fling settle on exactly one page, which onPageSnapped relies on
    // to find the current ad.
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(recyclerView);
    adapter.submitList(nativeAds);

    // In portrait every page shows its full card, so a plain horizontal manager plus a divider is
    // enough and no snap tracking is added.
    if (DeviceUtils.isScreenOrientationPortrait(getResources())) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
      recyclerView.setLayoutManager(layoutManager);

      // No divider after the last item
      DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL) {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          // Zero offset for the last adapter position: with three ads, positions 0 and 1 get the
          // divider's offset while position 2 gets none.
          if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
          } else {
            super.getItemOffsets(outRect, view, parent, state);
          }
        }
      };
      dividerItemDecoration.setDrawable(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.buzz_interstitial_view_bottom_sheet_divider));
      recyclerView.addItemDecoration(dividerItemDecoration);
    } else {
      // In landscape the pages carry only media; the text and pricing for the snapped ad are bound
      // into shared sheet views by onPageSnapped.
      LinearLayoutManager layoutManager = new ScaleLinearLayoutManager(recyclerView.getContext());
      recyclerView.setLayoutManager(layoutManager);

      // Fires on every scroll state change, including intermediate ones; onPageSnapped compares
      // positions so repeated calls for the same page do nothing.
      recyclerView.addOnScrollListener(
          new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
              super.onScrollStateChanged(recyclerView, newState);
              BuzzInterstitialBottomSheet.this.onPageSnapped(snapHelper, layoutManager, adapter);
            }
          });
      // Nudges the list so the first page gets snapped and bound
      recyclerView.smoothScrollBy(1, 0);
    }
  }

  /**
   * Counterpart of registerCloseListener, called from onDestroy so the event manager drops its
   * reference to this activity's listener.
   */
  private void unregisterCloseListener() {
    BuzzInterstitialEventManager.unregisterInterstitialCloseEventListener(closeEventListener);
  }

  /**
   * Records a click on the feed entry link for this unit; paired with trackFeedShowEvent, which
   * records its display.
   */
  private void trackFeedClickEvent() {
    eventTracker.trackEvent(
        BuzzInterstitialEventTracker.EventType.INTERSTITIAL_CLICK,
        BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
  }

  /**
   * Returns a click handler that opens the benefit hub through the given navigator, tagged with an
   * interstitial entry point carrying the ad's unit id.
   */
  public final View.OnClickListener createFeedClickListener(BuzzAdNavigator buzzAdNavigator, NativeAd nativeAd) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A null navigator makes the click a no-op, with no event tracked.
        if (buzzAdNavigator == null) {
          return;
        }

        trackFeedClickEvent();
        buzzAdNavigator.setEntryPoint(new EntryPoint(EntryPoint.Type.INTERSTITIAL, nativeAd.getUnitId()));
        // The hub is opened with a default-built config; only the entry point differs per ad.
        BuzzBenefitHubConfig buzzBenefitHubConfig = new BuzzBenefitHubConfig.Builder().build();
        buzzAdNavigator.open(v.getContext(), buzzBenefitHubConfig);
      }
    };
  }

  /**
   * Background taps close the sheet through the overridden finish, so no exit animation plays.
   */
  private View.OnClickListener createCloseClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    };
  }

  /**
   * Setup runs in a fixed order: fields, including config, are assigned before setupAds, because
   * binding pages reads config for the inquiry button, feed link and price button colors.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.buzz_interstitial_view_pager_ads);
    unitId = getUnitIdFromIntent();

    List<NativeAd> nativeAds = BuzzInterstitialDataManager.getInstance().getNativeAds(unitId);
    // Ads are fetched before the unit id is checked, so a null id is passed to getNativeAds;
    // whatever it returns, a null id or a null or empty list finishes the activity.
    if (unitId == null || nativeAds == null || nativeAds.isEmpty()) {
      finish();
      return;
    }

    backgroundLayout = findViewById(R.id.bottom_sheet_background_layout);
    sheetLayout = findViewById(R.id.bottom_sheet_layout);
    recyclerView = findViewById(R.id.recyclerView);
    listener = BuzzInterstitialDataManager.getInstance().getInterstitialAdEventListener();
    eventTracker = new BuzzInterstitialEventTracker(unitId);
    feedUnitId = getFeedUnitId();
    config = BuzzInterstitialDataManager.getInstance().getConfig(unitId);

    bindBackgroundClose();
    setupAds(nativeAds);
    registerCloseListener();
    // Applies window insets to the sheet layout so its content keeps clear of system bars.
    WindowInsetsUtil.setupBottomSheetWindowInsets(this, R.id.bottom_sheet_layout);
  }

  /**
   * Returns the unit id from the global feed config, or null when no feed config is set.
   */
  public final String getFeedUnitId() {
    UnitConfig feedConfig = BuzzAdBenefitBase.getInstance().config.getFeedConfig();
    if (feedConfig != null) {
      return feedConfig.getUnitId();
    }

    return null;
  }

  /**
   * Runs after every finish path; reports the close only when onCreate got far enough to assign
   * the listener.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterCloseListener();

    if (listener != null) {
      listener.onAdClosed();
    }
  }

  /**
   * Binds one portrait page: CPS ads show the pricing block instead of icon, title and
   * description; other ads show those three and hide the pricing block.
   */
  public final void bindPortraitAdContent(NativeAd nativeAd, NativeAdViewInternal nativeAdViewInternal) {
    nativeAdViewInternal.getContext();

    BuzzMediaViewInternal mediaView = nativeAdViewInternal.findViewById(R.id.ad_media_view);
    TextView adDescriptionText = nativeAdViewInternal.findViewById(R.id.ad_description_text);
    BuzzCtaView buzzCtaView = ((CtaViewFrame) nativeAdViewInternal.findViewById(R.id.ctaViewFrame)).getCtaView();
    ImageView inquiryButton = nativeAdViewInternal.findViewById(R.id.interstitial_ad_inquiry_button);
    LinearLayout linkViewContainer = nativeAdViewInternal.findViewById(R.id.linkViewContainer);

    TextView titleText = nativeAdViewInternal.findViewById(R.id.ad_title_text);
    ImageView iconImage = nativeAdViewInternal.findViewById(R.id.ad_icon_image);

    ViewGroup cpsLayout = nativeAdViewInternal.findViewById(R.id.cpsLayout);
    TextView discountedPriceText = nativeAdViewInternal.findViewById(R.id.discountedPriceText);
    TextView originalPriceText = nativeAdViewInternal.findViewById(R.id.originalPriceText);
    TextView discountPercentageText = nativeAdViewInternal.findViewById(R.id.discountPercentageText);
    TextView comparePriceButton = nativeAdViewInternal.findViewById(R.id.comparePriceButton);

    NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(nativeAdViewInternal, mediaView);

    Ad ad = nativeAd.getAd();
    // Visibility is set in both branches because recycled item views may still carry the state of
    // the previous ad.
    if (ad.isCps()) {
      iconImage.setVisibility(View.GONE);
      titleText.setVisibility(View.GONE);
      adDescriptionText.setVisibility(View.GONE);
      cpsLayout.setVisibility(View.VISIBLE);

      bindCpsPricing(ad, originalPriceText, discountedPriceText, discountPercentageText, comparePriceButton);

      // For CPS ads the price texts are registered as clickable views, so tapping a price counts
      // as tapping the ad.
      builder.ctaView(buzzCtaView)
          .addClickableView(originalPriceText)
          .addClickableView(discountedPriceText)
          .addClickableView(discountPercentageText);
    } else {
      iconImage.setVisibility(View.VISIBLE);
      titleText.setVisibility(View.VISIBLE);
      adDescriptionText.setVisibility(View.VISIBLE);
      cpsLayout.setVisibility(View.GONE);

      builder.titleTextView(titleText)
          .descriptionTextView(adDescriptionText)
          .iconImageView(iconImage)
          .ctaView(buzzCtaView);
    }

    // The builder is configured before build and bind, so the views registered in either branch
    // are the ones the binder attaches to the ad.
    NativeAdViewBinder nativeAdViewBinder = builder.build();
    nativeAdViewBinder.bind(nativeAd);
    // The inquiry button and feed link are set up again on each bind, since the item view may have
    // been recycled.
    setupInquiryButton(inquiryButton);
    setupFeedLink(linkViewContainer, nativeAd);
  }

  /**
   * Fills the price views from the ad's product and shows the compare-price button when a
   * price-check URL exists; does nothing when the ad has no product.
   */
  public final void bindCpsPricing(Ad ad, TextView originalPriceText, TextView discountedPriceText, TextView discountPercentageText, TextView comparePriceButton) {
    Product product = ad.getProduct();
    if (product == null) {
      return;
    }

    // The strike-through flag is added whenever a discounted price exists, even if the original
    // price text is later cleared.
    if (product.getDiscountedPrice() != null) {
      originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

      int discountPercent = 0;
      // Price 10000 and discounted price 7500 give (10000 - 7500) / 10000 * 100 = 25, shown as
      // "25%" next to both prices.
      if (product.getPrice() > product.getDiscountedPrice()) {
        float discountRate = (product.getPrice() - product.getDiscountedPrice().floatValue()) / product.getPrice() * 100.0f;
        discountPercent = Math.round(discountRate);
      }

      // A rate that rounds to 0, such as 1000 against 996 (0.4%), is treated as no discount, and
      // only the regular price is shown.
      if (discountPercent > 0) {
        discountedPriceText.setText(formatCpsUnit(product.getDiscountedPrice().longValue()));
        // The cast to long drops any fractional part of the price before formatting.
        originalPriceText.setText(formatCpsUnit((long) product.getPrice()));
        discountPercentageText.setText(String.format(Locale.ROOT, "%d%%", discountPercent));
        discountPercentageText.setVisibility(View.VISIBLE);
      } else {
        discountedPriceText.setText(formatCpsUnit((long) product.getPrice()));
        originalPriceText.setText("");
        discountPercentageText.setVisibility(View.GONE);
      }
    } else {
      discountedPriceText.setText(formatCpsUnit((long) product.getPrice()));
      originalPriceText.setText("");
      discountPercentageText.setVisibility(View.GONE);
    }

    // An empty or null URL hides the button; otherwise it is colored with the theme's primary
    // color, underlined and opens the URL.
    if (!TextUtils.isEmpty(product.getPriceCheckUrl())) {
      comparePriceButton.setVisibility(View.VISIBLE);
      comparePriceButton.setTextColor(config.getBuzzAdInterstitialTheme().getColorPrimary());
      comparePriceButton.setPaintFlags(comparePriceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
      comparePriceButton.setOnClickListener(v -> openPriceCheckUrl(product, v));
    } else {
      comparePriceButton.setVisibility(View.GONE);
    }
  }

  /**
   * Formats the price as a whole number through the unit string resource, using the device's
   * default locale.
   */
  private String formatCpsUnit(long price) {
    return String.format(Locale.getDefault(), getString(R.string.buzz_interstitial_cps_unit), price);
  }

  /**
   * Opens the product's price-check URL in any app that handles ACTION_VIEW for it.
   */
  private void openPriceCheckUrl(Product product, View view) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getPriceCheckUrl()));
    // NEW_TASK starts the viewer in its own task rather than on top of this sheet.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      BuzzLog.e("InterstitialAdBottomSheet", "updateCpsLayout", e);
      Toast.makeText(this, getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Builds the list adapter; binding depends on orientation, so a page's content follows the
   * screen orientation at bind time.
   */
  public final ListAdapter<NativeAd, RecyclerView.ViewHolder> createAdapter() {
    return new ListAdapter<NativeAd, RecyclerView.ViewHolder>(new DiffUtil.ItemCallback<NativeAd>() {
      @Override
      public boolean areItemsTheSame(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
        // Items are the same only when they are the same NativeAd instance.
        return oldItem == newItem;
      }

      @Override
      public boolean areContentsTheSame(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
        // Contents count as unchanged when both ads' ids compare equal with ==.
        return oldItem.getAd().getId() == newItem.getAd().getId();
      }
    }) {
      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAd nativeAd = getItem(position);
        // The pager item layout's root must be a NativeAdViewInternal, or this cast throws.
        NativeAdViewInternal nativeAdViewInternal = (NativeAdViewInternal) holder.itemView;

        if (DeviceUtils.isScreenOrientationPortrait(getResources())) {
          bindPortraitAdContent(nativeAd, nativeAdViewInternal);
        } else {
          bindAdMedia(nativeAd, nativeAdViewInternal);
        }
        // Forces a redraw after binding, so visibility and text changes show at once.
        nativeAdViewInternal.invalidate();
      }

      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.buzz_interstitial_view_interstitial_ad_pager_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(view) {};
      }
    };
  }

  /**
   * Binds only the media view of a landscape page; the rest of that ad's content is bound into
   * sheet views once the page snaps.
   */
  public final void bindAdMedia(NativeAd nativeAd, NativeAdViewInternal nativeAdViewInternal) {
    BuzzMediaViewInternal mediaView = nativeAdViewInternal.findViewById(R.id.ad_media_view);
    NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder.Builder(nativeAdViewInternal, mediaView).build();
    nativeAdViewBinder.bind(nativeAd);
  }

  public final String getUnitIdFromIntent() {
    return getIntent().getStringExtra(EXTRA_UNIT_ID);
  }

  /**
   * Shows the inquiry button, with a handler that opens the inquiry page, only when the unit
   * config enables it; otherwise hides it.
   */
  public final void setupInquiryButton(View inquiryButton) {
    if (config.isInquiryButtonEnabled()) {
      inquiryButton.setOnClickListener(v -> openInquiryPage(inquiryButton, v));
      inquiryButton.setVisibility(View.VISIBLE);
    } else {
      inquiryButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shows a feed link only when the config supplies a navigator; otherwise the container is
   * hidden.
   */
  public final void setupFeedLink(ViewGroup linkViewContainer, NativeAd nativeAd) {
    BuzzAdNavigator buzzAdNavigator = config.getBuzzAdNavigator();
    if (buzzAdNavigator != null) {
      BuzzInterstitialToFeedLayout buzzInterstitialToFeedLayout = new BuzzInterstitialToFeedLayout(linkViewContainer.getContext());
      buzzInterstitialToFeedLayout.setBuzzAdTheme(config.getBuzzAdInterstitialTheme());
      // Clearing first keeps repeated binds of the same container from stacking more than one link
      // layout.
      linkViewContainer.removeAllViews();
      linkViewContainer.addView(buzzInterstitialToFeedLayout);
      // A show event is tracked on every bind that displays the link, so a page bound twice
      // records two shows.
      trackFeedShowEvent();
      linkViewContainer.setOnClickListener(createFeedClickListener(buzzAdNavigator, nativeAd));
      linkViewContainer.setVisibility(View.VISIBLE);
      setupNavigationTitle(buzzInterstitialToFeedLayout.findViewById(R.id.navigationTitleText));
    } else {
      linkViewContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Writes the feed-link title only when a feed unit id exists and the text view was found;
   * otherwise the view keeps its current text.
   */
  public final void setupNavigationTitle(TextView navigationTextView) {
    if (feedUnitId == null) {
      return;
    }

    if (navigationTextView == null) {
      return;
    }

    navigationTextView.setText(R.string.buzz_interstitial_link_to_feed);
  }

  /**
   * Removing the transition animation here covers every close path, since each one calls finish.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(0, 0);
  }

  /**
   * Finds the page the snap helper has settled on and binds its ad into the sheet views if it
   * differs from the last bound position.
   */
  public final void onPageSnapped(PagerSnapHelper snapHelper, RecyclerView.LayoutManager layoutManager, ListAdapter<NativeAd, RecyclerView.ViewHolder> adapter) {
    View currentView =  snapHelper.findSnapView(layoutManager);
    if (currentView != null) {
      int snappedPosition = layoutManager.getPosition(currentView);
      // Only rebind when a different page has snapped into place
      if (currentPosition != snappedPosition) {
        currentPosition = snappedPosition;
        // The layout manager position is used directly as the index into the adapter's current
        // list.
        NativeAd nativeAd = adapter.getCurrentList().get(snappedPosition);
        bindSnappedAdContent(nativeAd, (NativeAdViewInternal) currentView);
      }
    }
  }

  /**
   * Binds the snapped landscape ad: media comes from the page itself, while text, CTA, inquiry and
   * feed-link views come from the sheet, shared by all pages.
   */
  public final void bindSnappedAdContent(NativeAd nativeAd, NativeAdViewInternal nativeAdViewInternal) {
    nativeAdViewInternal.getContext();

    BuzzMediaViewInternal mediaView = nativeAdViewInternal.findViewById(R.id.ad_media_view);
    // These lookups search sheetLayout, so they find the sheet's own views, not copies inside
    // individual pages.
    TextView descriptionText = sheetLayout.findViewById(R.id.ad_description_text);
    TextView titleText = sheetLayout.findViewById(R.id.ad_title_text);
    ImageView iconImageView = sheetLayout.findViewById(R.id.ad_icon_image);
    ImageView inquiryButton = sheetLayout.findViewById(R.id.interstitial_ad_inquiry_button);
    LinearLayout linkViewContainer = sheetLayout.findViewById(R.id.linkViewContainer);
    BuzzCtaView buzzCtaView = ((CtaViewFrame) sheetLayout.findViewById(R.id.ctaViewFrame)).getCtaView();

    // The pricing views are looked up across the whole activity, which returns the first view with
    // each id.
    ViewGroup cpsLayout = findViewById(R.id.cpsLayout);
    TextView discountedPriceText = findViewById(R.id.discountedPriceText);
    TextView originalPriceText = findViewById(R.id.originalPriceText);
    TextView discountPercentageText = findViewById(R.id.discountPercentageText);
    TextView comparePriceButton = findViewById(R.id.comparePriceButton);
    TextView cpsDescription = findViewById(R.id.cpsDescription);

    // The CTA view is registered for both ad kinds before the branch, unlike the portrait binder,
    // which sets it in each branch.
    NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(nativeAdViewInternal, mediaView)
        .ctaView(buzzCtaView);

    Ad ad = nativeAd.getAd();
    if (ad.isCps()) {
      titleText.setVisibility(View.GONE);
      iconImageView.setVisibility(View.GONE);
      descriptionText.setVisibility(View.GONE);
      cpsLayout.setVisibility(View.VISIBLE);

      bindCpsPricing(ad, originalPriceText, discountedPriceText, discountPercentageText, comparePriceButton);

      // In landscape the CPS description is also clickable, in addition to the three price texts.
      builder.addClickableView(originalPriceText)
              .addClickableView(discountedPriceText)
              .addClickableView(discountPercentageText)
              .addClickableView(cpsDescription);
    } else {
      titleText.setVisibility(View.VISIBLE);
      iconImageView.setVisibility(View.VISIBLE);
      descriptionText.setVisibility(View.VISIBLE);
      cpsLayout.setVisibility(View.GONE);

      builder.descriptionTextView(descriptionText)
              .titleTextView(titleText)
              .iconImageView(iconImageView);
    }

    NativeAdViewBinder nativeAdViewBinder = builder.build();
    nativeAdViewBinder.bind(nativeAd);
    setupInquiryButton(inquiryButton);
    setupFeedLink(linkViewContainer, nativeAd);
    // Redraws the sheet, since its shared views changed without any adapter bind.
    sheetLayout.invalidate();
  }

  /**
   * Any tap on the dimmed background outside the sheet closes the activity.
   */
  public final void bindBackgroundClose() {
    backgroundLayout.setOnClickListener(createCloseClickListener());
  }

  /**
   * Lets BuzzInterstitialEventManager close this activity through onAdCloseRequest; must be undone
   * by unregisterCloseListener.
   */
  public final void registerCloseListener() {
    BuzzInterstitialEventManager.registerInterstitialCloseEventListener(closeEventListener);
  }

  /**
   * Opens the inquiry page using the first view's context; the second argument is not read.
   */
  public static void openInquiryPage(View view, View linkView) {
    InquiryManager.showInquiryPage(view.getContext());
  }

  /**
   * Records that the feed entry link was displayed for this unit.
   */
  private void trackFeedShowEvent() {
    eventTracker.trackEvent(
        BuzzInterstitialEventTracker.EventType.INTERSTITIAL_SHOW, BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
  }

  /**
   * Rewrites the feed-link title on each resume, using the first navigationTitleText view in the
   * activity, if one exists.
   */
  @Override
  public void onResume() {
    super.onResume();

    TextView navigationTitleText  = findViewById(R.id.navigationTitleText);
    setupNavigationTitle(navigationTitleText);
  }
}
