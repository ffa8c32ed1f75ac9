/*
 * Loads a native video ad from the Covi SDK, saves the raw VastAd in the repository under the
 * request's videoAdKey, and emits it as a domain VideoAd. loadAd drives the flow: loadAdFromSdk
 * builds the config and wraps the SDK callback in an RxJava Single, then the save runs before the
 * mapping. A view service can therefore later find the ad by the same key. SDK failures are logged
 * and turned into domain exceptions by Mapper.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import io.reactivex.Single
import kr.co.dorlaro.coviad.CoviConfig
import kr.co.dorlaro.coviad.CoviNativeAd
import kr.co.dorlaro.coviad.vast.model.VastAd
import kr.co.dorlaro.coviad.vast.model.VastAdError

internal class CoviVideoAdService(private val adRepository: VastAdRepository) : VideoAdService {

    private val mapper = Mapper()

    private val coviModeProd = "prod"
    private val coviModeDev = "dev"

    /**
     * The config always uses the prod type, and autoPlay goes through Mapper, so ON_WIFI requests
     * send the same playtype as DISABLED.
     */
    private fun loadAdFromSdk(loadVideoAdParams: LoadVideoAdParams): Single<VastAd> {
        val config = CoviConfig.Builder()
            .type(coviModeProd)
            .pcode(loadVideoAdParams.pcode)
            .category(loadVideoAdParams.category)
            .playtype(mapper.map(loadVideoAdParams.autoPlay))
            .age(loadVideoAdParams.age)
            .gender(mapper.map(loadVideoAdParams.gender))
            .adid(loadVideoAdParams.adId)
            .build()

        // Each subscription creates a new CoviNativeAd and starts its own request.
        return Single.create { emitter ->
            CoviNativeAd(config).loadAd(object : CoviNativeAd.LoadListener {
                override fun onLoadFailure(adError: VastAdError) {
                    // The error is logged as "code: message" and then converted, so E100 reaches
                    // subscribers as VideoAdNoFillException.
                    logLoadError(adError)
                    emitter.onError(mapper.map(adError))
                }

                override fun onLoadSuccess(vastAd: VastAd) {
                    emitter.onSuccess(vastAd)
                }
            })
        }
    }

    private fun logLoadError(adError: VastAdError) {
        val errorCode = adError.errorCode
        val errorMessage = adError.errorMessage

        BuzzLog.e(TAG, "$errorCode: $errorMessage")
    }

    /**
     * andThen emits the ad only after the save completes, so a failed save fails the whole Single
     * and no VideoAd is emitted.
     */
    override fun loadAd(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd> {
        return loadAdFromSdk(loadVideoAdParams)
            .flatMap { vastAd ->
                adRepository.save(loadVideoAdParams.videoAdKey, vastAd)
                    .andThen(Single.just(vastAd))
            }
            .map {
                // Only the four nativeItem fields that Mapper reads reach the domain model.
                mapper.map(it)
            }
    }

    companion object {
        private const val TAG = "CoviVideoAdServiceImpl"
    }
}
