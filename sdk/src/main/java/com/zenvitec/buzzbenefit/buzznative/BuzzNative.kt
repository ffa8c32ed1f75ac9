/*
 * Wraps one ad slot of a native ad pool. A standalone instance creates and owns its pool on the
 * first load and uses ad key 1. An instance built with the internal constructor shares the pool it
 * is given and never disposes that pool. Listeners are kept in fields and registered on the pool
 * under adKey whenever a pool exists, so they can be set before or after load. Dispose unregisters
 * both listeners from the pool.
 */
package com.zenvitec.buzzbenefit.buzznative

import ae.CompositeDisposable
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzbenefit.BuzzAdError

class BuzzNative {
    private val unitId: String
    private val disposables = CompositeDisposable()

    internal val adKey: Int
    /**
     * Stays null for a standalone instance until its first successful initialization check in
     * load.
     */
    private var pool: NativeAd2PoolInternal?
    private var ownsPool = false

    private var adEventsListener: BuzzNativeAdEventsListener? = null

    private var refreshEventsListener: BuzzNativeRefreshEventsListener? = null

    constructor(unitId: String) {
        this.unitId = unitId
        this.pool = null
        ownsPool = true
        // A standalone native uses a single ad from its own pool
        adKey = 1
    }

    internal constructor(internalPool: NativeAd2PoolInternal, adKey: Int) {
        // unitId is read only when pool is null, and a shared pool is set here, so this value is
        // never used.
        this.unitId = ""
        this.pool = internalPool
        this.adKey = adKey
    }

    internal fun bindPool(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        pool?.bind(adKey, nativeAd2ViewComponents)
    }

    internal fun unbindPool(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        pool?.unbind(adKey, nativeAd2ViewComponents)
    }

    internal fun dispose() {
        disposables.d()
        // A pool passed in through the internal constructor is not disposed here.
        if (ownsPool) pool?.dispose()
        // Going through the setters also removes the listeners from the pool, not just from the
        // fields.
        setRefreshEventsListener(null)
        setAdEventsListener(null)
    }

    fun load(onSuccess: (BuzzNativeAd) -> Unit, onFailure: (BuzzAdError) -> Unit) {
        // This check runs before any pool is created, so an uninitialized SDK reports CLIENT_ERROR
        // with no other effects.
        if (!BuzzAdBenefitBase.isInitialized()) {
            onFailure(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
            return
        }

        // Listeners set before this point were stored but not registered, because the pool was
        // still null, so they are registered now.
        if (pool == null) {
            pool = NativeAd2PoolInternal(unitId)
            adEventsListener?.let { pool?.addNativeAd2EventListener(this.adKey, it) }
            refreshEventsListener?.let { pool?.addNativeAd2StateChangedListener(this.adKey, it) }
        }

        disposables.c(
            pool!!.loadAds(1)
                .q {
                    pool!!.getNativeAd(it)
                }
                .u { nativeAd ->
                    BuzzNativeAd(nativeAd)
                }
                .y(
                    {
                        onSuccess(it)
                    },
                    {
                        onFailure(BuzzAdError(it))
                    }
                )
        )
    }

    fun setAdEventsListener(buzzNativeAdEventsListener: BuzzNativeAdEventsListener?) {
        // The old listener is removed first so this instance keeps at most one event listener on
        // the pool for adKey.
        adEventsListener?.let { pool?.removeNativeAd2EventListener(this.adKey, it) }
        adEventsListener = buzzNativeAdEventsListener
        buzzNativeAdEventsListener?.let { pool?.addNativeAd2EventListener(this.adKey, it) }
    }

    fun setRefreshEventsListener(buzzNativeRefreshEventsListener: BuzzNativeRefreshEventsListener?) {
        refreshEventsListener?.let { pool?.removeNativeAd2StateChangedListener(this.adKey, it) }
        refreshEventsListener = buzzNativeRefreshEventsListener
        buzzNativeRefreshEventsListener?.let { pool?.addNativeAd2StateChangedListener(this.adKey, it) }
    }
}
