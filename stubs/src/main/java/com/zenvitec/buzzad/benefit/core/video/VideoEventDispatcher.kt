package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest

/** Stand-in for the BuzzAd SDK's video event dispatcher (not in the vendored code). */
interface VideoEventDispatcher {
    fun sendPostback(request: VideoPostbackRequest, listener: VideoPostbackRequest.Listener)
}
