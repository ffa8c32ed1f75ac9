/*
 * Service contract for loading ads by count, getting or refreshing one ad by integer key, and
 * peeking at the next ad synchronously, which may return null.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

internal interface NativeAdService {
    fun loadAds(requestAdCount: Int): Single<Int>
    fun getNativeAd(adKey: Int): Single<NativeAd>
    fun refreshNativeAd(adKey: Int): Single<NativeAd>
    fun peekNextNativeAd(): NativeAd?
}
