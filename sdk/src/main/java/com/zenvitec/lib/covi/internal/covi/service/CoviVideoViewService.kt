/*
 * Builds a player view for an ad that loadAd stored earlier under the same videoAdKey. The raw
 * VastAd is read from the repository and set on a new CoviAdPlayerView. The view is then paired
 * with a CoviVideoController that receives the same view, autoPlay, listener and wifi checker.
 * loadAd must have saved the ad for this key first.
 */
package com.zenvitec.lib.covi.internal.covi.service

import android.content.Context
import com.zenvitec.lib.covi.internal.covi.model.CoviVideoController
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoController
import com.zenvitec.lib.covi.internal.domain.service.VideoViewService
import io.reactivex.Single
import kr.co.dorlaro.coviad.view.CoviAdPlayerView

internal class CoviVideoViewService(private val adRepository: VastAdRepository) :
    VideoViewService<Context, CoviAdPlayerView> {

    private val mapper = Mapper()

    override fun loadView(loadVideoViewParams: LoadVideoViewParams<Context>): Single<Pair<CoviAdPlayerView, VideoController>> {
        // Any error from the repository load passes through unchanged, and no view is created.
        return adRepository.load(loadVideoViewParams.videoAdKey)
            .map { vastAd ->
                val myPlayer = CoviAdPlayerView(loadVideoViewParams.context).apply {
                    setVastAd(vastAd)
                    // The mapped string cannot tell ON_WIFI from DISABLED, so the controller is
                    // given the unmapped autoPlay value and the wifi checker.
                    playtype = mapper.map(loadVideoViewParams.autoPlay)
                    // Fullscreen and viewability checking are switched off on every player this
                    // method builds.
                    enableFullscreen(false)
                    enableCheckViewability(false)
                }

                Pair(
                    myPlayer, CoviVideoController(
                        myPlayer,
                        loadVideoViewParams.autoPlay,
                        loadVideoViewParams.eventListener,
                        loadVideoViewParams.wifiStateChecker
                    )
                )
            }
    }

    companion object {
        private const val TAG = "CoviVideoAdServiceImpl"
    }
}
