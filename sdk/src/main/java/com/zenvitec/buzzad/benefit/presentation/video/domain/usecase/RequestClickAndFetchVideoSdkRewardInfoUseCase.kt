/*
 * Turns a native ad's SDK_COVI video creative into reward info for that click. execute flattens
 * the ad's extra map to JSON and replaces a null payload with an empty string. The click URL is
 * then built once from those values and the user profile. The local repository, keyed by the ad id
 * narrowed to Int, is tried first. Any failure there falls back to a remote fetch through the
 * video event dispatcher, and only a valid SDK_COVI result from that fetch is saved and emitted.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidCachedVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidRemoteVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONObject

/**
 * Requests the click of a SDK_COVI video and fetches the resulting
 * [VideoSdkCoviRewardInfo]. A freshly fetched reward info is saved to the
 * local repository.
 *
 * Local cache is consulted first. When a valid cached [VideoRewardInfo] is present,
 * it is returned directly without fetching it from remote.
 * The campaign id from [NativeAd.id] is used as the cache key.
 */
class RequestClickAndFetchVideoSdkRewardInfoUseCase(
    private val context: Context,
    private val videoEventDispatcher: VideoEventDispatcher,
    private val authManager: AuthManager,
    private val videoRewardInfoLocalRepository: VideoRewardInfoLocalRepository<VideoSdkCoviRewardInfo>,
) {

    /**
     * Requests the click on [creativeVideoSdk] and returns the resulting
     * [VideoSdkCoviRewardInfo].
     *
     * @return a [Single] emitting the [VideoSdkCoviRewardInfo] on success, or an error.
     */
    fun execute(nativeAd: NativeAd, creativeVideoSdk: CreativeVideoSdkCovi): Single<VideoSdkCoviRewardInfo> =
        fetchRewardInfoForClickUrl(
            campaignId = nativeAd.id,
            rawClickUrl = creativeVideoSdk.clickUrl,
            extraJsonString = JSONObject(nativeAd.ad.extra ?: emptyMap<String, String>()).toString(),
            payload = nativeAd.ad.payload ?: "",
        )

    /**
     * Rejects an empty raw click URL before anything else, so neither the user profile nor the
     * cache is touched in that case; otherwise it builds the click URL and chains the cache lookup
     * with the remote fallback.
     */
    private fun fetchRewardInfoForClickUrl(
        campaignId: Long,
        rawClickUrl: String,
        extraJsonString: String,
        payload: String,
    ): Single<VideoSdkCoviRewardInfo> {
        if (TextUtils.isEmpty(rawClickUrl)) {
            return Single.error(IllegalStateException("Raw click url is empty"))
        }
        val clickUrl = buildClickUrl(rawClickUrl, extraJsonString, payload)

        // onErrorResumeNext resumes on every error from the cached Single, so a cache miss, an
        // invalid entry or a read failure each lead to one remote fetch and save, while a valid
        // hit skips the network.
        return loadCachedRewardInfo(clickUrl, campaignId)
            .onErrorResumeNext { fetchAndSaveRewardInfo(clickUrl, campaignId) }
    }

    private fun buildClickUrl(rawClickUrl: String, extraJsonString: String, payload: String): String {
        val userProfile = authManager.getUserProfile()
        val userId = userProfile.userId
        val userDeviceId = userProfile.userDeviceId
        // The user id goes into the unit device token and the device id into the device id,
        // alongside the campaign extra JSON, the payload and the host app's package name.
        return ClickUrlBuilder(rawClickUrl)
            .campaignExtra(extraJsonString)
            .campaignPayload(payload)
            .packageName(context.packageName)
            .unitDeviceToken(userId)
            .deviceId(userDeviceId)
            .build()
    }

    private fun loadCachedRewardInfo(clickUrl: String, campaignId: Long): Single<VideoSdkCoviRewardInfo> =
        videoRewardInfoLocalRepository.load(campaignId.toInt())
            .doOnSuccess { info ->
                // An invalid cached info fails here so that onErrorResumeNext falls through to a remote fetch.
                if (!info.isValid) {
                    // Throwing inside doOnSuccess makes the Single signal this exception, which
                    // the doOnError below then logs as an error rather than as a miss.
                    throw InvalidCachedVideoRewardInfoException(info)
                }
                BuzzLog.d(TAG, "The cached VideoRewardInfo is used")
            }
            .doOnError { throwable ->
                if (throwable is CachedVideoRewardInfoNotExistException) {
                    // A missing entry is the expected first-time case, so it is only logged at
                    // debug level.
                    BuzzLog.d(TAG, "VideoRewardInfo is not found in local.")
                } else {
                    BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from local.", throwable)
                }
            }

    /**
     * The VideoRequest is created on subscription, so nothing is sent until the caller subscribes;
     * the fetched info is emitted only after the save Completable finishes, and a save error is
     * logged and reported like a fetch error.
     */
    private fun fetchAndSaveRewardInfo(clickUrl: String, campaignId: Long): Single<VideoSdkCoviRewardInfo> =
        Single
            .create<VideoRequest> { emitter ->
                emitVideoRequest(clickUrl, emitter)
            }.flatMap { fetchVideoRewardInfoFromRemote(it) }
            .map { videoRewardInfo ->
                if (videoRewardInfo !is VideoSdkCoviRewardInfo || !videoRewardInfo.isValid) {
                    // A result of another VideoRewardInfo subtype, or an invalid one, fails here
                    // and is never saved to the cache.
                    throw InvalidRemoteVideoRewardInfoException(videoRewardInfo)
                }
                videoRewardInfo
            }
            .flatMap { videoSdkCoviRewardInfo ->
                videoRewardInfoLocalRepository
                    .save(campaignId.toInt(), videoSdkCoviRewardInfo)
                    .andThen(Single.just(videoSdkCoviRewardInfo))
            }.doOnError { throwable ->
                BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from remote.", throwable)
            }

    private fun emitVideoRequest(
        clickUrl: String,
        emitter: SingleEmitter<VideoRequest>,
    ) {
        emitter.onSuccess(
            VideoRequest(
                clickUrl,
                VideoType.SDK_COVI,
            ),
        )
    }

    /**
     * Adapts the dispatcher's listener callback to a Single: the first callback to fire decides
     * whether it succeeds with the info or fails with the VideoClickError.
     */
    private fun fetchVideoRewardInfoFromRemote(videoRequest: VideoRequest): Single<VideoRewardInfo> =
        Single.create { emitter ->
            videoEventDispatcher.fetchVideo(
                videoRequest,
                object : VideoRequest.Listener {
                    override fun onFailure(videoClickError: VideoClickError) = emitter.onError(videoClickError)

                    override fun onSuccess(videoRewardInfo: VideoRewardInfo) = emitter.onSuccess(videoRewardInfo)
                },
            )
        }

    companion object {
        private const val TAG = "RequestClickOfVideoUseCase"
    }
}
