/*
 * Holds the views of one native ad layout and binds a NativeAd to them. Binding first registers an
 * event listener on the ad, then sets the media creative and binds the CTA presenter. Next it
 * fills or hides the text and icon views, hands the ad, view model and overlay to the
 * BuzzNativeAdView, and registers the clickable views. The internal listener rebinds the CTA on
 * click and on participation, and removes itself after participation. unbindNativeAd detaches that
 * listener and then clears the ad view, while dispose on its own clears the ad view but leaves the
 * listener attached.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzbenefit.BuzzCtaView
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions
import com.zenvitec.lib.BuzzLog

public data class NativeAd2ViewComponents(
    public val buzzNativeAdView: BuzzNativeAdView,
    public val buzzMediaView: BuzzMediaViewInternal,
    public val buzzCtaView: BuzzCtaView,
    public val titleTextView: TextView,
    public val descriptionTextView: TextView,
    public val iconImageView: ImageView,
    public val customNativeOverlayViewLayout: ViewGroup?,
    public val sponsoredLayout: ViewGroup?,
) {
    /**
     * Declared in the class body, so equals and hashCode ignore it, and a copy() builds its own
     * presenter.
     */
    private val ctaPresenter = CtaPresenter(buzzCtaView)

    /**
     * A single instance is reused for every ad, which lets unbindNativeAd remove exactly the
     * listener that registerEventListener added.
     */
    private val nativeAdEventListener = object : NativeAdEventListener {
        override fun onClicked(nativeAd: NativeAd) {
            bindCtaPresenter(nativeAd)
        }

        override fun onParticipated(nativeAd: NativeAd) {
            bindCtaPresenter(nativeAd)
            // Detaches after participation, so later clicks on this ad no longer rebind the CTA.
            nativeAd.removeNativeAdEventListener(this)
        }

        override fun onImpressed(nativeAd: NativeAd) {}

        override fun onRewarded(nativeAd: NativeAd, rewardResult: BuzzRewardResult?) {}

        override fun onRewardRequested(nativeAd: NativeAd) {}
    }

    public fun bindNativeAd(
        nativeAd: NativeAd,
        viewModel: NativeAd2ViewModel
    ) {
        BuzzLog.d("TRACK_DEBUG", "[Overlay] NativeAd2ViewComponents bindNativeAd nativeAd: ${nativeAd.title}")
        registerEventListener(nativeAd)

        bindMediaView(nativeAd)
        bindCtaPresenter(nativeAd)
        bindViews(nativeAd)

        // The ad, view model and overlay are set only after the child views are bound. The overlay
        // may be null.
        buzzNativeAdView.setNativeAd(nativeAd)
        buzzNativeAdView.setViewModel(viewModel)
        buzzNativeAdView.setNativeOverlay(customNativeOverlayViewLayout)

        // Clickable views are registered last, after the ad view already has its ad.
        registerClickableViews()
    }

    public fun dispose() {
        // Clears the ad and the clickable views but leaves the event listener attached;
        // unbindNativeAd detaches it as well.
        buzzNativeAdView.setNativeAd(null)
        buzzNativeAdView.clearClickableViews()
    }

    public fun unbindNativeAd(nativeAd: NativeAd) {
        nativeAd.removeNativeAdEventListener(nativeAdEventListener)
        dispose()
    }

    private fun registerClickableViews() {
        // Six views are always clickable, and sponsoredLayout is added as a seventh only when it
        // is non-null. The overlay layout is never added.
        val clickableViews =
            mutableListOf<View>(buzzNativeAdView, buzzMediaView, buzzCtaView, titleTextView, descriptionTextView, iconImageView)
        sponsoredLayout?.let {
            clickableViews.add(it)
        }
        buzzNativeAdView.setClickableViews(clickableViews)
    }

    private fun bindCtaPresenter(nativeAd: NativeAd) {
        ctaPresenter.bind(nativeAd)
    }

    private fun bindMediaView(nativeAd: NativeAd) {
        // The creative is assigned as is, even when it is null.
        buzzMediaView.creative = nativeAd.ad.creative
        buzzNativeAdView.setMediaView(buzzMediaView)
    }

    private fun registerEventListener(nativeAd: NativeAd) {
        nativeAd.addNativeAdEventListener(nativeAdEventListener)
    }

    private fun bindViews(nativeAd: NativeAd) {
        // A null creative or type gives null here, which is not IMAGE, so the text and icon views
        // are shown.
        val creativeType = nativeAd.ad.creative?.type
        val iconUrl = nativeAd.ad.iconUrl
        // A missing title or description becomes an empty string, so text left over from a
        // previously bound ad is overwritten.
        val title = nativeAd.ad.title ?: ""
        val description = nativeAd.ad.description ?: ""

        // IMAGE creatives hide the title, description and icon completely. Every other type,
        // including null, shows them.
        if (Creative.Type.IMAGE == creativeType) {
            titleTextView.visibility = View.GONE
            descriptionTextView.visibility = View.GONE
            iconImageView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            descriptionTextView.visibility = View.VISIBLE
            iconImageView.visibility = View.VISIBLE

            titleTextView.text = title
            descriptionTextView.text = description

            // A new loader is built on each bind from the icon view's context.
            BuzzImageLoader(iconImageView.context).displayImage(
                url = iconUrl,
                imageView = iconImageView,
                options = imageLoaderOptions {
                    // While loading, the icon is INVISIBLE, so it keeps its layout space. It
                    // becomes VISIBLE on success and GONE on error, which removes that space.
                    setImageLoaderListener(object : Options.ImageLoaderListener {
                        override fun onStart() {
                            iconImageView.visibility = View.INVISIBLE
                        }

                        override fun onSuccess() {
                            iconImageView.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                            iconImageView.visibility = View.GONE
                        }
                    })
                })
        }
    }
}
