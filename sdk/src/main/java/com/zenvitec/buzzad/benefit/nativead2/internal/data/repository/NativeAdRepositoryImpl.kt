/*
 * Loads native ads for one unit ID through a single NativeAdLoader, building request parameters
 * from the requested count and a refresh flag. Each request has a time limit, runs on the IO
 * scheduler and delivers its result on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.repository

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class NativeAdRepositoryImpl(
    unitId: String
) : NativeAdRepository {

    private val loader = NativeAdLoader(unitId)

    override fun loadNativeAds(adCount: Int,isFirstRequest: Boolean): Single<List<NativeAd>> {
        return requestAds(adCount, isFirstRequest)
    }

    private fun requestAds(adCount: Int?, isFirstRequest: Boolean): Single<List<NativeAd>> {
        // isFirstRequest becomes the refresh parameter, and image types are turned off for every
        // request.
        val params = NativeAdLoaderParams.Builder()
            .count(adCount)
            .imageTypesEnabled(false)
            .refresh(isFirstRequest)
            .build()

        return loader
            .loadAds(params)
            .timeout (5000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}
