/*
 * Drives one native ad slot. bind asks a pool for the ad at a position, wraps it in a BuzzNativeAd
 * and attaches it to the view components. It then rebinds whenever the view asks for the next ad
 * and the pool delivers a replacement. Events from the bound NativeAd pass through one shared
 * adapter, and state changes go to refresh listeners; both are posted to the main looper, so
 * listeners run on the main thread. The state field is set at once on the calling thread, and
 * reaching COMPLETE stops further refreshes.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import ae.b_2

import android.os.Handler
import android.os.Looper

import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdEventsListener
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeRefreshEventsListener
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.lib.BuzzLog

import io.reactivex.n_2

import kotlinx.coroutines.Job

import zd.a_2

internal class NativeAd2ViewModel {

    companion object {}

    enum class State {
        INIT, REQUESTED, NEXT, COMPLETE, ERROR
    }

    /**
     * Starts at INIT and is set synchronously by onRequested, onNext, onError2 and onComplete.
     * Only tryLoadingNextAd reads it, and only to stop once it is COMPLETE.
     */
    private var state = State.INIT

    private val disposables: b_2 = b_2()

    /**
     * Called in insertion order from blocks posted to the main looper; dispose empties it.
     */
    private val nativeAdEventsListeners: MutableList<BuzzNativeAdEventsListener> = ArrayList()
    /**
     * Told of request, success and failure, also from main-looper posts; dispose empties it.
     */
    private val refreshEventsListeners: MutableList<BuzzNativeRefreshEventsListener> = ArrayList()

    private val jobs: MutableSet<Job> = mutableSetOf()

    /**
     * Pool from the latest bind; null before bind, so peekNextNativeAd returns null and trackClick
     * does nothing until then.
     */
    private var pool: NativeAd2PoolInternal? = null
    /**
     * Wrapper of the currently attached ad, replaced in attachNativeAd and cleared in
     * removeAdListener.
     */
    private var buzzNativeAd: BuzzNativeAd? = null

    /**
     * One adapter is registered on every attached NativeAd. Each callback ignores its nativeAd
     * argument and forwards the BuzzNativeAd that is current when the posted block runs; if none
     * is attached by then, the event is dropped.
     */
    private val nativeAdEventListenerAdapter: NativeAdEventListener = object : NativeAdEventListener {
        override fun onParticipated(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                buzzNativeAd?.let { ad ->
                    nativeAdEventsListeners.forEach { it.onParticipated(ad) }
                }
            }
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                buzzNativeAd?.let { ad ->
                    nativeAdEventsListeners.forEach { it.onRewardRequested(ad) }
                }
            }
        }

        override fun onRewarded(nativeAd: NativeAd, buzzRewardResult: BuzzRewardResult?) {
            Handler(Looper.getMainLooper()).post {
                buzzNativeAd?.let { ad ->
                    nativeAdEventsListeners.forEach {
                        // A null reward result reaches listeners as UNKNOWN, so they never receive
                        // null here.
                        it.onRewarded(ad, buzzRewardResult ?: BuzzRewardResult.UNKNOWN)
                    }
                }
            }
        }

        override fun onClicked(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                // The click is tracked before listeners hear of it, even when no ad is attached.
                trackClick()
                buzzNativeAd?.let { ad ->
                    nativeAdEventsListeners.forEach { it.onClicked(ad) }
                }
            }
        }

        override fun onImpressed(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                buzzNativeAd?.let { ad ->
                    nativeAdEventsListeners.forEach { it.onImpressed(ad) }
                }
            }
        }
    }

    private fun onRequested() {
        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onRequested")
        // State changes now, while listeners hear of it only when the main looper runs the posted
        // block.
        state = State.REQUESTED
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach { it.onRequest() }
        }
    }

    private fun trackClick() {
        val pool = pool ?: return
        // More than one ad in the pool's last request counts as a carousel: a count of 3 gives
        // CAROUSEL, and 1 gives SINGLE.
        val eventName = if (pool.lastRequestAdCount > 1) {
            NativeEventTracker.EventName.CAROUSEL
        } else {
            NativeEventTracker.EventName.SINGLE
        }
        val attributes = mutableMapOf<String, Any>()
        attributes[NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString()] = NativeType.NATIVE2
        // With no ad attached, the event is sent with an empty unit id.
        NativeEventTracker.trackEvent(
            buzzNativeAd?.nativeAd?.unitId.orEmpty(),
            NativeEventTracker.EventType.CLICK,
            eventName,
            attributes
        )
    }

    fun addNativeAd2EventListener(buzzNativeAdEventsListener: BuzzNativeAdEventsListener) {
        nativeAdEventsListeners.add(buzzNativeAdEventsListener)
    }

    fun addNativeAd2StateChangedListener(buzzNativeRefreshEventsListener: BuzzNativeRefreshEventsListener) {
        this.refreshEventsListeners.add(buzzNativeRefreshEventsListener)
    }

    fun bind(
        pool: NativeAd2PoolInternal,
        position: Int,
        nativeAd2ViewComponents: NativeAd2ViewComponents
    ) {
        this.pool = pool
        // Refresh listeners get onRequest before the pool is queried.
        onRequested()
        this.pool = pool
        // On success the ad is bound through bindNativeAdRecursive; on failure the error is
        // wrapped, logged and reported as ERROR. The subscription is kept in disposables so
        // dispose can end it.
        val disposable = pool.getNativeAd(position)
            .v(a_2.a())
            .y(
                { ad ->
                    bindNativeAdRecursive(
                        pool,
                        position,
                        ad,
                        nativeAd2ViewComponents
                    )
                },
                { error ->
                    val adError = BuzzAdError(error)
                    BuzzLog.e(
                        "NativeAd2ViewModel",
                        "[Native 2.0] getNativeAd() is failed. adErrorType: ${adError.type.name}"
                    )
                    onError2(adError)
                }
            )
        this.disposables.c(disposable)
    }

    fun dispose() {
        // The current ad is disposed before subscriptions end and listeners are cleared. Blocks
        // already posted to the main looper still run, but they find empty listener lists.
        this.buzzNativeAd?.nativeAd?.dispose()
        this.disposables.dispose()
        this.nativeAdEventsListeners.clear()
        this.refreshEventsListeners.clear()
        jobs.forEach {
            it.cancel()
        }
    }

    fun peekNextNativeAd(): NativeAd? {
        return this.pool?.peekNextNativeAd()
    }

    fun removeNativeAd2EventListener(buzzNativeAdEventsListener: BuzzNativeAdEventsListener) {
        nativeAdEventsListeners.remove(buzzNativeAdEventsListener)
    }

    fun removeNativeAd2StateChangedListener(buzzNativeRefreshEventsListener: BuzzNativeRefreshEventsListener) {
        refreshEventsListeners.remove(buzzNativeRefreshEventsListener)
    }

    /**
     * Does nothing when no ad is attached.
     */
    internal fun unbindView(nativeAd2ViewComponents: NativeAd2ViewComponents) {
        buzzNativeAd?.nativeAd?.let {
            nativeAd2ViewComponents.unbindNativeAd(it)
        }
    }

    private fun removeAdListener() {
        this.buzzNativeAd?.nativeAd?.removeNativeAdEventListener(nativeAdEventListenerAdapter)
        this.buzzNativeAd = null
    }

    private fun onError2(adError: BuzzAdError) {
        BuzzLog.e("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onError(${adError.type.name})")
        state = State.ERROR
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach { it.onFailure(adError) }
        }
    }

    /**
     * Ends the refresh cycle: COMPLETE makes tryLoadingNextAd return early, and listeners learn of
     * it through onFailure with the given error.
     */
    private fun onComplete(adError: BuzzAdError) {
        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onComplete")
        state = State.COMPLETE
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach { it.onFailure(adError) }
        }
    }

    private fun onNext(buzzNativeAd: BuzzNativeAd) {
        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onNext")
        state = State.NEXT
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach { it.onSuccess(buzzNativeAd) }
        }
    }

    /**
     * The wrapper is stored before the adapter is added and the view is bound, so any event posted
     * from then on can be forwarded with it.
     */
    private fun attachNativeAd(
        nativeAd2ViewComponents: NativeAd2ViewComponents,
        nativeAd: NativeAd
    ): BuzzNativeAd {
        val buzzNativeAd = BuzzNativeAd(nativeAd).also {
            this.buzzNativeAd = it
        }
        nativeAd.addNativeAdEventListener(nativeAdEventListenerAdapter)
        nativeAd2ViewComponents.bindNativeAd(nativeAd, this)
        return buzzNativeAd
    }

    /**
     * Runs from bind and again for each ad a refresh delivers. Every new ad replaces the previous
     * one and installs a fresh view listener that has its own isRequesting flag.
     */
    private fun bindNativeAdRecursive(
        poolInternal: NativeAd2PoolInternal,
        position: Int,
        nativeAd: NativeAd,
        nativeAd2ViewComponents: NativeAd2ViewComponents
    ) {
        // unbindView reads buzzNativeAd, so it must come before removeAdListener clears it.
        unbindView(nativeAd2ViewComponents)
        removeAdListener()
        val buzzNativeAd = attachNativeAd(nativeAd2ViewComponents, nativeAd)

        nativeAd2ViewComponents.buzzNativeAdView.setNativeAd2ViewEventListener(object : NativeAd2ViewEventListener {

            // Set once the next ad has been requested for this ad; never cleared
            private var isRequesting = false

            // Guarded twice: nothing happens once state is COMPLETE, and each installed listener
            // issues at most one request, so repeated calls for the same ad never stack requests.
            override fun tryLoadingNextAd() {
                if (state == State.COMPLETE) {
                    BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] tryLoadingNextAd() is ignored because state is COMPLETE")
                    return
                }

                if (isRequesting) {
                    return
                }

                isRequesting = true

                val disposable = poolInternal.isAutoRefreshEnabled()
                    .v(a_2.a())
                    .s { isAutoRefreshEnabled ->
                        if (!isAutoRefreshEnabled) {
                            // With auto refresh off, this source completes without an ad, which
                            // leads to the completion callback below.
                            n_2.g<NativeAd> { emitter -> emitter.onComplete() }
                        } else {
                            // Only an actual refresh moves state to REQUESTED and notifies
                            // onRequest.
                            onRequested()
                            return@s poolInternal.refreshNativeAd(position)
                                .F()
                        }
                    }
                    .q(
                        { newAd ->
                            bindNativeAdRecursive(
                                poolInternal,
                                position,
                                newAd,
                                nativeAd2ViewComponents
                            )
                        },
                        { error ->
                            val adError = BuzzAdError(error)
                            BuzzLog.e(
                                "NativeAd2ViewModel",
                                "[Native 2.0] refreshNativeAd() is failed. adErrorType: ${adError.type.name}"
                            )
                            // A failed refresh ends the cycle as COMPLETE rather than ERROR,
                            // unlike a failed first load in bind.
                            onComplete(adError)
                        }
                    ) {
                        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] isAutoRefreshEnabled is false.")
                        // Disabled auto refresh is reported to listeners as a SERVER_ERROR
                        // failure.
                        onComplete(BuzzAdError(BuzzAdError.Type.SERVER_ERROR))
                    }

                disposables.c(disposable)
            }
        })

        // Listeners get onSuccess only after the view listener is installed, for the first ad and
        // for each replacement alike.
        onNext(buzzNativeAd)
    }
}
