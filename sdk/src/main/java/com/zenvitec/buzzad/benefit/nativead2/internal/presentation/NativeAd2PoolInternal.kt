/*
 * Builds one ad unit's service, repository and use cases in its initializer and keeps one view
 * model per integer ad key. A view model is created the first time a listener, bind or unbind call
 * names its key. Loading, getting, refreshing and peeking ads go through use cases that all share
 * a single service instance. View-level calls go to the per-key view model instead. dispose tears
 * down every stored view model first and then the service. lastRequestAdCount reports the count
 * passed to the most recent loadAds call.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead2.internal.application.GetNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.IsAutoRefreshEnabledOnUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.LoadAdsUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.PeekNextNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.RefreshNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.data.repository.NativeAdRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead2.internal.data.service.NativeAdServiceImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdEventsListener
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeRefreshEventsListener

import io.reactivex.d0_2

internal class NativeAd2PoolInternal(unitId: String) {

    /**
     * Entries are only ever added, never removed, so a key keeps the same view model for the life
     * of the pool.
     */
    private val viewModels = HashMap<Int, NativeAd2ViewModel>()
    /**
     * Changed only by loadAds and stays 0 until the first call.
     */
    private var _lastRequestAdCount = 0
    internal val lastRequestAdCount: Int
        get() = _lastRequestAdCount

    private val service: NativeAdServiceImpl
    private val loadAdsUseCase: LoadAdsUseCase
    private val getNativeAdUseCase: GetNativeAdUseCase
    private val peekNextNativeAdUseCase: PeekNextNativeAdUseCase
    private val isAutoRefreshEnabledUseCase: IsAutoRefreshEnabledOnUseCase
    private val refreshNativeAdUseCase: RefreshNativeAdUseCase

    init {
        // One config instance is shared by the service and the auto-refresh use case.
        val nativeRemoteConfig = NativeRemoteConfig()
        service = NativeAdServiceImpl(NativeAdRepositoryImpl(unitId), nativeRemoteConfig)
        // The load, get, peek and refresh use cases all receive this same service instance.
        loadAdsUseCase = LoadAdsUseCase(service)
        getNativeAdUseCase = GetNativeAdUseCase(service)
        peekNextNativeAdUseCase = PeekNextNativeAdUseCase(service)
        isAutoRefreshEnabledUseCase = IsAutoRefreshEnabledOnUseCase(nativeRemoteConfig)
        refreshNativeAdUseCase = RefreshNativeAdUseCase(service)
    }

    private fun putViewModel(adKey: Int, viewModel: NativeAd2ViewModel) {
        viewModels[adKey] = viewModel
    }

    internal fun addNativeAd2EventListener(adKey: Int, listener: BuzzNativeAdEventsListener) {
        getViewModel(adKey).addNativeAd2EventListener(listener)
    }

    internal fun addNativeAd2StateChangedListener(adKey: Int, listener: BuzzNativeRefreshEventsListener) {
        getViewModel(adKey).addNativeAd2StateChangedListener(listener)
    }

    internal fun bind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        // Passes this pool and the key along with the views. A view model is created here if the
        // key is new.
        getViewModel(adKey).bind(this, adKey, nativeAd2ViewComponents)
    }

    internal fun dispose() {
        // The map is not cleared afterwards, so the disposed instances stay stored under their
        // keys.
        viewModels.values.forEach { it.dispose() }

        service.dispose()
    }

    internal fun getNativeAd(adKey: Int): d0_2<NativeAd> {
        return getNativeAdUseCase.invoke(adKey)
    }

    internal fun isAutoRefreshEnabled(): d0_2<Boolean> {
        return isAutoRefreshEnabledUseCase.invoke()
    }

    internal fun loadAds(requestAdCount: Int): d0_2<Int> {
        // Set before the use case is invoked, so the count is recorded even if the request later
        // fails.
        _lastRequestAdCount = requestAdCount
        return loadAdsUseCase.invoke(requestAdCount)
    }

    internal fun peekNextNativeAd(): NativeAd? {
        // Synchronous, unlike the other ad calls. A null result is passed straight to the caller.
        return peekNextNativeAdUseCase.invoke()
    }

    internal fun refreshNativeAd(adKey: Int): d0_2<NativeAd> {
        return refreshNativeAdUseCase.invoke(adKey)
    }

    internal fun removeNativeAd2EventListener(adKey: Int, listener: BuzzNativeAdEventsListener) {
        getViewModel(adKey).removeNativeAd2EventListener(listener)
    }

    internal fun removeNativeAd2StateChangedListener(adKey: Int, listener: BuzzNativeRefreshEventsListener) {
        getViewModel(adKey).removeNativeAd2StateChangedListener(listener)
    }

    internal fun unbind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        getViewModel(adKey).unbindView(nativeAd2ViewComponents)
    }

    // Returns the view model for the key, creating and storing one on first use.
    private fun getViewModel(adKey: Int): NativeAd2ViewModel =
        when (viewModels.containsKey(adKey)) {
            // The !! holds because containsKey has just confirmed the key, and only non-null view
            // models are ever stored.
            true -> viewModels[adKey]!!
            false -> {
                val newViewModel = NativeAd2ViewModel()
                putViewModel(adKey, newViewModel)
                newViewModel
            }
        }

    companion object {
        /**
         * Not checked by loadAds here, which stores any count it is given, including 0 or a
         * negative value.
         */
        internal const val MIN_AD_COUNT = 1
        internal const val MAX_AD_COUNT = 10
    }
}
