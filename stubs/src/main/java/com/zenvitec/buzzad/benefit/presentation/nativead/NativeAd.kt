package com.zenvitec.buzzad.benefit.presentation.nativead

import io.reactivex.Single

// Stand-ins for the BuzzAd SDK's native ad and its loader (the ad service is not rebuilt: no ad is
// ever served, so a load gives an empty list).

interface NativeAd {
    val title: String?
    val description: String?
    val revenueType: String?
    val reward: Int
}

class NativeAdLoader(val unitId: String) {
    fun loadAds(params: NativeAdLoaderParams): Single<List<NativeAd>> = Single.just(emptyList())
}

class NativeAdLoaderParams private constructor(val count: Int?, val imageTypesEnabled: Boolean, val refresh: Boolean) {
    class Builder {
        private var count: Int? = null
        private var imageTypesEnabled = true
        private var refresh = false

        fun count(count: Int?) = apply { this.count = count }
        fun imageTypesEnabled(enabled: Boolean) = apply { imageTypesEnabled = enabled }
        fun refresh(refresh: Boolean) = apply { this.refresh = refresh }
        fun build() = NativeAdLoaderParams(count, imageTypesEnabled, refresh)
    }
}
