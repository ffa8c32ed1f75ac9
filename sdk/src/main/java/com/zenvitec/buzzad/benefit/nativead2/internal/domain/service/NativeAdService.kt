package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.d0_2

/**
 * Ads are addressed by integer adKey; peekNextNativeAd is synchronous and may return null.
 */
internal interface NativeAdService {
    fun loadAds(requestAdCount: Int): d0_2<Int>
    fun getNativeAd(adKey: Int): d0_2<NativeAd>
    fun refreshNativeAd(adKey: Int): d0_2<NativeAd>
    fun peekNextNativeAd(): NativeAd?
}
