/*
 * Hosts a native ad inside a FrameLayout: it binds the ad to a media view, counts impressions,
 * routes clicks and passes reward and conversion outcomes back to the ad. setNativeAd and
 * setMediaView both end in bindMediaView, which builds a new media presenter from the current
 * nativeAd, mediaView and a fresh CampaignInteractor. setNativeAd also injects dependencies for
 * the ad's unit, rebuilds the presenter and resets impression tracking. While attached to a
 * window, the view listens on NativeAdEventManager, so a data change broadcast for its ad id makes
 * its presenter record participation.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.LauncherInternal
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ConversionTracker
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal
import com.zenvitec.buzzad.benefit.presentation.media.MediaContract
import com.zenvitec.buzzad.benefit.presentation.media.MediaPresenter
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class NativeAdViewInternal @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), NativeAdContract.View {

    /**
     * Rebuilt by refreshPresenter on every new non-null ad and set to null when the ad is cleared.
     * Receives the impression and participation callbacks; both are skipped while it is null.
     */
    private var presenter: NativeAdContract.Presenter? = null
    // We should know if it is a feed promotion view.
    /**
     * This value is used to distinguish FeedPromotion's NativeAd
     * It does not reference the value provided from {@link #nativeAd}
     */
    private var feedPromotionView = false

    /**
     * setNativeAd compares with ==, so passing the same ad again does no rebinding.
     */
    private var nativeAd: NativeAd? = null
    /**
     * When null, getLauncher uses the SDK-wide launcher instead.
     */
    private var launcher: LauncherInternal? = null
    private var mediaView: BuzzMediaViewInternal? = null
    /**
     * Kept only so clearClickableViews can remove the listeners that setClickableViews attached.
     */
    private var clickableViews: Collection<View>? = null
    /**
     * Replaced on every bindMediaView call. It is non-null only when an ad, a media view and a
     * campaign interactor are all present.
     */
    private var mediaPresenter: MediaContract.Presenter? = null
    private var buzzAdNavigator: BuzzAdNavigator? = null
    /**
     * Fixed to STANDARD here. getNativeType is open, so an override decides which entry point
     * navigateToFeed builds.
     */
    private val nativeType: NativeType = NativeType.STANDARD
    /**
     * Passed to the impression tracker and the media view. The default of 1 leaves sizes unscaled.
     */
    private var scaleX = 1f
    private var scaleY = 1f
    /**
     * The tracker captures the scale values when it is built, so setScaleValue builds a new one.
     */
    private var impressionTracker: ImpressionTracker = buildImpressionTracker()
    private var clickGuard: MultipleClickGuard = MultipleClickGuard()

    /**
     * The same instance goes to both the media view and the media presenter. It forwards each
     * reward outcome to the bound ad and does nothing while no ad is bound.
     */
    private val rewardEventListener = object : RewardEventListener {
        override fun onRequested() {
            nativeAd?.let {
                it.notifyRewardRequested()
            }
        }

        override fun onSuccess() {
            nativeAd?.let {
                it.notifyRewardResult(BuzzRewardResult.SUCCESS)
                // Broadcasts through NativeAdEventManager, so every attached view bound to this ad
                // id, this one included, calls onParticipated.
                notifyAdDataChanged()
            }
        }

        override fun onFailure(buzzRewardResult: BuzzRewardResult) {
            nativeAd?.let {
                it.notifyRewardResult(buzzRewardResult)
                sendRewardResultFailureEvent(buzzRewardResult)

                // Marks the ad as rewarded only when it is not already marked participated, so
                // repeated failures do not mark it twice.
                if (BuzzRewardResult.ALREADY_PARTICIPATED == buzzRewardResult && !it.isParticipated) {
                    it.markAsRewarded()
                }
            }
        }

        override fun onClicked() {
            nativeAd?.let { it.notifyClicked() }
        }
    }

    private val conversionEventListener = object : ConversionTracker.OnConversionEventListener {
        override fun onConversionEvent(event: ConversionTracker.ConversionEvent) {
            // Only Success records participation; every other event goes to the overridable
            // onConversionFailed hook.
            if (ConversionTracker.ConversionEvent.Success == event) {
                presenter?.onParticipated()
            } else {
                onConversionFailed()
            }
        }
    }

    private val nativeAdEventListener = object : NativeAdInternalEventListener {
        override fun onAdDataChanged(id: Int) {
            // Broadcasts for other ad ids, and any broadcast while no ad is bound, are ignored.
            this@NativeAdViewInternal.nativeAd?.ad?.id?.let {
                if (it == id) {
                    presenter?.onParticipated()
                }
            }
        }
    }

    /**
     * Also stores the values so that a media view set later through setMediaView gets the same
     * scale.
     */
    fun setScaleValue(scaleXValue: Float, scaleYValue: Float) {
        scaleX = scaleXValue
        scaleY = scaleYValue
        impressionTracker = buildImpressionTracker()
        mediaView?.setScaleValue(scaleX, scaleY)
    }

    @VisibleForTesting
    fun buildImpressionTracker(): ImpressionTracker{
        // The callback forwards to the presenter. Impressions seen before any ad is set are
        // dropped because the presenter is null.
        return ImpressionTracker(this, 0.5f, scaleX, scaleY) {
                view -> notifyImpression(view)

        }
    }

    private fun notifyImpression(view: View) {
        presenter?.onImpressed()
    }

    /**
     * Listening only while attached means a detached view no longer reacts to ad data changes.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerEventListener()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventListener()
    }

    /**
     * Use when [setNativeAd] is called.
     */
    open fun setFeedPromotionView(value: Boolean) {
        feedPromotionView = value
    }

    open fun isFeedPromotionView(): Boolean = feedPromotionView

    open fun getNativeType(): NativeType = nativeType

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open fun setNativeAd(newNativeAd: NativeAd?) {
        if (newNativeAd == nativeAd) {
            return
        }
        nativeAd = newNativeAd
        // Because the flag is cleared here, callers must call setFeedPromotionView after
        // setNativeAd.
        setFeedPromotionView(false)

        nativeAd?.let { nativeAd ->
            injectDependencies(nativeAd.unitId)
        }
        refreshPresenter()
        resetImpressionTracker()
        bindMediaView(mediaView, nativeAd)
    }

    /**
     * By default the callback reports true at once, so every guarded click reaches
     * mediaView.onClicked(true). An override can report false to stop that call.
     */
    open fun onClickEvent(callback: (Boolean) -> Unit) {
        callback(true)
    }

    /**
     * Called when a conversion event other than a success is received.
     * Does nothing unless overridden.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    open fun onConversionFailed() { }

    private fun resetImpressionTracker() {
        impressionTracker.reset()
    }

    fun setBuzzAdNavigator(buzzAdNavigator: BuzzAdNavigator?) {
        this.buzzAdNavigator = buzzAdNavigator
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    fun getBuzzAdNavigator(): BuzzAdNavigator? {
        return buzzAdNavigator
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setMediaView(view: BuzzMediaViewInternal) {
        // A view equal to the current one is not rebound. Scale is applied before binding so the
        // new presenter sees the view already scaled.
        if (mediaView != view) {
            mediaView = view
            view.setScaleValue(scaleX, scaleY)

            bindMediaView(mediaView, nativeAd)
        }
    }

    /**
     * Order matters: the presenter is created and set on the view first, then the interactor, the
     * reward listener and the ad are pushed, and onBind runs last. If the view is null, the
     * presenter becomes null and onBind is skipped.
     */
    private fun bindMediaView(view: BuzzMediaViewInternal?, nativeAd: NativeAd?) {
        val campaignInteractor: CampaignInteractor? = getCampaignInteractor()

        createMediaPresenter(view, nativeAd, campaignInteractor, getAuthManager())
        bindCampaignInteractor(view, campaignInteractor)
        bindRewardEventListener(view, rewardEventListener)
        bindNativeAd(view, nativeAd)

        mediaPresenter?.onBind()
    }

    private fun bindCampaignInteractor(view: BuzzMediaViewInternal?, campaignInteractor: CampaignInteractor?) {
        if (view != null) {
            view.updateCampaignInteractor(campaignInteractor)
        }
    }

    private fun bindRewardEventListener(view: BuzzMediaViewInternal?, rewardEventListener: RewardEventListener) {
        if (view != null) {
            view.updateRewardEventListener(rewardEventListener)
        }
    }

    private fun bindNativeAd(view: BuzzMediaViewInternal?, nativeAd: NativeAd?) {
        // updateNativeAd is skipped when either the view or the ad is null.
        if (view != null && nativeAd != null) {
            view.updateNativeAd(nativeAd)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setClickableViews(views: Collection<View>) {
        // Replaces any click listener each view already had, so clicks go through handleClick and
        // its guard.
        views.forEach {
            it.setOnClickListener { view ->
                handleClick(view)
            }
        }
        clickableViews = views
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clearClickableViews() {
        // Only the collection from the most recent setClickableViews call is iterated.
        clickableViews?.forEach { view ->
            view.setOnClickListener(null)
        }
    }

    private fun createMediaPresenter(view: BuzzMediaViewInternal?, nativeAd: NativeAd?, campaignInteractor: CampaignInteractor?, authManager: AuthManager) {
        // Example: an ad is set but no media view exists yet, so the presenter is null and is
        // built later by setMediaView.
        mediaPresenter = if (nativeAd != null && view != null && campaignInteractor != null) {
            buildMediaPresenter(view, nativeAd, campaignInteractor, authManager)
        } else {
            null
        }
        if (view != null) {
            view.setPresenter(mediaPresenter)
        }
    }

    @VisibleForTesting
    fun getAuthManager(): AuthManager {
        return BuzzAdBenefitBase.getInstance().core.authManager
    }

    @VisibleForTesting
    fun buildMediaPresenter(view: BuzzMediaViewInternal, nativeAd: NativeAd, campaignInteractor: CampaignInteractor, authManager: AuthManager): MediaContract.Presenter {
        return MediaPresenter(view, nativeAd, campaignInteractor, authManager, context.packageName, rewardEventListener, conversionEventListener)
    }

    private fun unregisterEventListener() {
        NativeAdEventManager.unregisterListener(nativeAdEventListener)
    }

    private fun registerEventListener() {
        NativeAdEventManager.registerListener(nativeAdEventListener)
    }

    @VisibleForTesting
    fun getLauncher(): LauncherInternal {
        val innerLauncher = launcher

        // A null local launcher falls back to the one on the BuzzAdBenefitBase singleton.
        return if (innerLauncher == null) {
            BuzzAdBenefitBase.getInstance().launcher
        } else {
            innerLauncher
        }
    }

    @VisibleForTesting
    fun getCampaignInteractor(): CampaignInteractor? {
        // Returns null when no ad is bound, which makes createMediaPresenter yield null.
        return if (nativeAd == null) {
            null
        } else {
            CampaignInteractor(
                    context,
                    BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
                    getLauncher())
        }
    }

    @VisibleForTesting
    fun injectDependencies(unitId: String) {
        // Looks up the provider under the key BuzzAdBenefit. If it is absent, the cast yields null
        // and the Elvis operator throws.
        val component: NativeComponentProvider = Injection.getProviderMap()["BuzzAdBenefit"] as NativeComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        component.getNativeComponent(unitId).inject(this)
    }

    @VisibleForTesting
    fun buildPresenter(): NativeAdContract.Presenter {
        val core = BuzzAdBenefitBase.getInstance().core
        val campaignInteractor = CampaignInteractor(context,
                core.campaignEventDispatcher,
                getLauncher())
        return NativeAdPresenter(nativeAd, campaignInteractor)
    }

    private fun refreshPresenter() {
        if (nativeAd != null) {
            presenter = buildPresenter()
        } else {
            presenter = null
            mediaPresenter = null
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun notifyAdDataChanged() {
        // The ad's id is the key that nativeAdEventListener matches against.
        nativeAd?.run {
            NativeAdEventManager.notifyAdDataChanged(ad.id)
        }
    }

    fun sendRewardResultFailureEvent(buzzRewardResult: BuzzRewardResult) {
        // Any result without its own case here is reported as UNKNOWN.
        val eventName = when (buzzRewardResult) {
            BuzzRewardResult.ALREADY_PARTICIPATED -> NativeEventTracker.EventName.ALREADY_PARTICIPATED
            BuzzRewardResult.MISSING_REWARD -> NativeEventTracker.EventName.MISSING_REWARD
            BuzzRewardResult.TOO_SHORT_TO_PARTICIPATE -> NativeEventTracker.EventName.TOO_SHORT_TO_PARTICIPATE
            BuzzRewardResult.CONNECTION_TIMEOUT -> NativeEventTracker.EventName.CONNECTION_TIMEOUT
            BuzzRewardResult.CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE -> NativeEventTracker.EventName.CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE
            BuzzRewardResult.BROWSER_NOT_LAUNCHED -> NativeEventTracker.EventName.BROWSER_NOT_LAUNCHED
            BuzzRewardResult.NETWORK_ERROR -> NativeEventTracker.EventName.NETWORK_ERROR
            BuzzRewardResult.SERVER_ERROR -> NativeEventTracker.EventName.SERVER_ERROR
            BuzzRewardResult.CLIENT_ERROR -> NativeEventTracker.EventName.CLIENT_ERROR
            else -> NativeEventTracker.EventName.UNKNOWN
        }
        // An empty unit id is sent when no ad is bound.
        NativeEventTracker.trackEvent(getNativeAd()?.unitId ?: "",
                NativeEventTracker.EventType.REWARD_RESULT_FAILURE, eventName, null)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun navigateToFeed(deeplink: Uri?, overlayContentType : String?) {
        val nativeUnitId = nativeAd?.unitId

        val buzzAdNavigatorToUse = buzzAdNavigator
        if (deeplink == null || nativeUnitId == null || buzzAdNavigatorToUse == null) {
            BuzzLog.d(TAG, "Cannot navigate to Feed\n\tdeeplink: $deeplink\n\tnativeUnitId: $nativeUnitId\n\tbuzzAdNavigator: $buzzAdNavigatorToUse")
            return
        }

        buzzAdNavigatorToUse.entryPoint =
         when (getNativeType()) {
                 NativeType.STANDARD -> EntryPoint(
                         type = EntryPoint.Type.NATIVE_TO_FEED_OVERLAY,
                         unitId = nativeUnitId,
                         deeplink = deeplink
                 )

                 NativeType.NATIVE2 -> EntryPoint(
                         type = EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY,
                         unitId = nativeUnitId,
                         slotName = overlayContentType,
                         deeplink = deeplink
                 )

                 else -> throw NoWhenBranchMatchedException()
             }

        val config = BuzzBenefitHubConfig.Builder().build()
        buzzAdNavigatorToUse.open(context, config)
    }

    private fun handleClick(view: View) {
        // The guard decides whether this click goes ahead; after that, onClickEvent decides
        // whether the media view is notified.
        clickGuard.tryClick {
            onClickEvent { hasDrivenEvent ->
                if (hasDrivenEvent) {
                    mediaView?.onClicked(true)
                }
            }
        }
    }

    companion object {
        private const val TAG = "NativeAdView"
    }
}
