/*
 * Caches a VideoRewardInfo on the native ads of one campaign in a NativeAdPool, stored as an ad
 * extra under one fixed key, and reads it back. save returns a Completable that writes the value
 * onto each ad the pool iterates for the campaign and then completes. load returns a Single that
 * walks the same ads and ends with the first cached value it meets that is valid, or with
 * CachedVideoRewardInfoNotExistException. Both do their work only when subscribed, so load finds a
 * value only after a save for that campaign has run on ads the pool still holds.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Responsible for retrieving and caching VideoRewardInfo stored in a NativeAdPool
 */
class VideoRewardInfoNativeAdPoolRepository<T : VideoRewardInfo>(private val nativeAdPool: NativeAdPool) :
    VideoRewardInfoLocalRepository<T> {
    companion object {
        private const val EXTRA_KEY_VIDEO_REWARD_INFO = "EXTRA_KEY_VIDEO_REWARD_INFO"
        private const val TAG = "VideoRewardInfoNativeRepo"

        private fun <T : VideoRewardInfo> emitCachedVideoRewardInfo(
            vir : VideoRewardInfoNativeAdPoolRepository<T>,
            campaignId: Int,
            emitter: SingleEmitter<T>
        ) {
            // Every ad is visited even after a result is emitted; later onSuccess calls on a
            // terminated Single emitter are ignored.
            vir.nativeAdPool.iterateAds(campaignId) { ad ->
                emitValidCachedVideoRewardInfo(emitter, ad)
            }
            // A successful onSuccess marks the emitter disposed, so this error fires only when no
            // ad produced a result, including when the campaign has no ads.
            if (!emitter.isDisposed) {
                emitter.onError(CachedVideoRewardInfoNotExistException())
            }
        }

        private fun <T : VideoRewardInfo> emitValidCachedVideoRewardInfo(
            emitter: SingleEmitter<T>,
            ad: NativeAd
        ) {
            try {
                if (ad.hasExtra(EXTRA_KEY_VIDEO_REWARD_INFO)) {
                    // T is erased to VideoRewardInfo, so an extra of another type throws
                    // ClassCastException here, which is logged below and that ad is skipped.
                    val cachedVideoRewardInfo = ad.getExtra(
                        EXTRA_KEY_VIDEO_REWARD_INFO
                    ) as T
                    if (cachedVideoRewardInfo.isValid) {
                        emitter.onSuccess(cachedVideoRewardInfo)
                    }
                    else if (!emitter.isDisposed) {
                        emitter.onError(CachedVideoRewardInfoNotExistException())
                    }
                }
            } catch (e: Exception) {
                BuzzLog.e(TAG, "The cached VideoRewardInfo is invalid", e)
            }
        }

        private fun <T : VideoRewardInfo> cacheVideoRewardInfo(
            vir : VideoRewardInfoNativeAdPoolRepository<T>,
            campaignId: Int,
            videoRewardInfo: T,
            emitter: CompletableEmitter
        ) {
            vir.nativeAdPool.iterateAds(campaignId) { ad ->
                attachVideoRewardInfoToAd(videoRewardInfo, ad)
            }
            // Completes even when the pool has no ads for the campaign, in which case nothing is
            // stored.
            emitter.onComplete()
        }
        private fun attachVideoRewardInfoToAd(
            videoRewardInfo: VideoRewardInfo,
            ad: NativeAd
        ) {
            ad.setExtra(
                EXTRA_KEY_VIDEO_REWARD_INFO,
                videoRewardInfo
            )
        }
    }

    override fun load(campaignId: Int): Single<T> {
        return Single.create { emitter ->
            emitCachedVideoRewardInfo(this, campaignId, emitter)
        }
    }

    override fun save(campaignId: Int, videoRewardInfo: T): Completable {
        return Completable.create { emitter ->
            cacheVideoRewardInfo(this, campaignId, videoRewardInfo, emitter)
        }
    }
}
