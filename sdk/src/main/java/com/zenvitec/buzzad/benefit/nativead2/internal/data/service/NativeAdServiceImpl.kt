/*
 * Keeps the native ads a screen can use and hands them out per adKey. loadAds resets all state and
 * fetches a batch into a queue. When the remote auto-refresh flag is on, it also prefetches one
 * extra ad. getNativeAd binds queued ads to keys in call order and returns the same ad again for a
 * key that is already bound. refreshNativeAd swaps a key's ad, using the prefetched ad first when
 * there is one. loadAds must finish before getNativeAd is called, and each new loadAds drops
 * earlier bindings.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

internal class NativeAdServiceImpl(
    private val nativeAdRepository: NativeAdRepository,
    private val nativeRemoteConfig: RemoteConfigRepository,
) : NativeAdService {
    /**
     * Ad prefetched for the next refresh; null when auto-refresh is off or the prefetch failed.
     */
    private var nextNativeAd: NativeAd? = null
    private val pendingAds = ArrayDeque<NativeAd>()
    private val adCache = HashMap<Int, NativeAd>()

    internal fun dispose() {
        pendingAds.clear()
        adCache.clear()
    }

    /**
     * Example: after loadAds(2) yields A and B, keys 10 and 20 get A and B, key 10 again gets A,
     * and key 30 fails because the queue is empty.
     */
    override fun getNativeAd(adKey: Int): Single<NativeAd> {
        if (adCache.containsKey(adKey)) {
            return Single.just(adCache[adKey])
        } else if (adCache.size == 0 && pendingAds.size == 0) {
            BuzzLog.e(
                tag,
                "광고를 최초 할당받기 전 화면에 연결할 수 없습니다."
            )
            return Single.error(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
        } else if (pendingAds.isEmpty()) {
            BuzzLog.e(
                tag,
                "최초에 할당 받은 광고의 갯수보다 더 많은 갯수의 adKey를 사용할 수 없습니다."
            )
            return Single.error(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))
        }
        adCache[adKey] = pendingAds.removeFirst()
        return Single.just(adCache[adKey])
    }

    override fun loadAds(adCount: Int): Single<Int> {
        // State is cleared as soon as loadAds is called, not when the returned Single is
        // subscribed.
        adCache.clear()
        pendingAds.clear()
        nextNativeAd = null
        return nativeRemoteConfig.isAutoRefreshEnabled()
            .flatMap { isAutoRefreshEnabled ->
                nativeAdRepository.loadNativeAds(adCount, true)
                    .flatMap { ads ->
                        pendingAds.addAll(ads)

                        if (isAutoRefreshEnabled) {
                            // The prefetch asks for one non-first ad; if it fails, onErrorReturn
                            // still reports the batch size and nextNativeAd stays null.
                            nativeAdRepository.loadNativeAds(
                                1,
                                false
                            ).map { list ->
                                nextNativeAd = list.firstOrNull()
                                ads.size
                            }.onErrorReturn { ads.size }
                        } else {
                            nextNativeAd = null
                            Single.just(ads.size)
                        }
                    }
            }
    }

    override fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        return nativeAdRepository.loadNativeAds(1, false)
            .flatMap { nativeAds ->
                if (nextNativeAd != null) {
                    // remote refresh 설정이 켜져 있는 경우 두개의 광고를 부르기 때문에 예외적으로 두개 넣어서 처리
                    adCache[adKey] = nextNativeAd!!
                    // The fresh ad becomes the new prefetch, so each later refresh stays one ad
                    // ahead.
                    nextNativeAd = nativeAds.first()
                } else {
                    // With no prefetched ad, the fresh one is bound directly and nothing is kept
                    // for next time; an empty result makes first() throw, which fails the Single.
                    adCache[adKey] = nativeAds.first()
                }
                Single.just(adCache[adKey])
            }
    }

    /**
     * Returns the prefetched ad without using it up.
     */
    override fun peekNextNativeAd(): NativeAd? {
        return nextNativeAd
    }


    companion object {
        private const val tag = "NativeAdServiceImpl"
    }
}
