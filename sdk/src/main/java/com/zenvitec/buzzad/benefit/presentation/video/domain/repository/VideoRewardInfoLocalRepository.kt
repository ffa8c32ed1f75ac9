package com.zenvitec.buzzad.benefit.presentation.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Defines methods to access a VideoRewardInfo that is stored locally
 */
interface VideoRewardInfoLocalRepository<T : VideoRewardInfo> {
    /**
     * Both operations are keyed by campaign id and run only when subscribed.
     */
    fun load(campaignId: Int): Single<T>
    fun save(campaignId: Int, videoRewardInfo: T): Completable
}
