package com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.d0_2

/**
 * Loads adCount native ads; the flag separates the first request from later ones.
 */
internal interface NativeAdRepository {
    fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): d0_2<List<NativeAd>>
}
