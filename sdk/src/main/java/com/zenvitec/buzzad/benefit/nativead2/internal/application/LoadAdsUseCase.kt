/*
 * Passes its Int argument to NativeAdService.loadAds and returns the Single<Int> it gets back
 * without change.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import io.reactivex.Single

internal class LoadAdsUseCase(
    private val nativeAdService: NativeAdService,
) {
    operator fun invoke(adKey: Int): Single<Int> {
        return nativeAdService.loadAds(adKey)
    }
}
