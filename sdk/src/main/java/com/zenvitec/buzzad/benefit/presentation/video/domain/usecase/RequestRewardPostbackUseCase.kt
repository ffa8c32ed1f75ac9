package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import retrofit2.Response

/**
 * Sends the reward postback for a SDK_COVI video reward session.
 */
class RequestRewardPostbackUseCase(
    private val videoEventDispatcher: VideoEventDispatcher,
) {
    /**
     * @param postbackUrl the URL used to send the reward postback.
     * @param sessionId the session id of the active SDK_COVI playback,
     *   used to construct the session parameters attached to the request.
     * @return a [Completable] that completes when the postback succeeds, or errors otherwise.
     */
    fun requestRewardPostback(postbackUrl: String, sessionId: String): Completable {
        // The empty check runs when this method is called, not on subscription, and no postback is
        // sent in that case.
        if (TextUtils.isEmpty(postbackUrl)) {
            return Completable.error(IllegalStateException("Postback url is empty"))
        }
        // sendPostback runs on each subscription, so subscribing twice sends the postback twice.
        return Completable.create { emitter ->
            emitPostback(postbackUrl, this, sessionId, emitter)
        }
    }

    private fun emitPostback(postbackUrl: String, useCase: RequestRewardPostbackUseCase, sessionId: String, emitter: CompletableEmitter) {
        useCase.videoEventDispatcher.sendPostback(
            VideoPostbackRequest(
                postbackUrl,
                useCase.buildSessionParams(sessionId),
            ),
            object : VideoPostbackRequest.Listener {
                // Completes on any success callback without inspecting the Response.
                override fun onSuccess(response: Response<Void>) = emitter.onComplete()
                override fun onFailure(error: RewardError) = emitter.onError(error)
            },
        )
    }

    /**
     * For example, sessionId "abc" gives the map {session_id=abc}.
     */
    private fun buildSessionParams(sessionId: String): Map<String, String> = HashMap<String, String>().apply {
        put("session_id", sessionId)
    }
}
