package com.zenvitec.buzzad.benefit.core.video.domain.model

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import retrofit2.Response

// Stand-ins for the BuzzAd SDK's video reward models (not in the vendored code).

interface VideoRewardInfo

class VideoPostbackRequest(val url: String, val params: Map<String, String>) {
    interface Listener {
        fun onSuccess(response: Response<Void>)
        fun onFailure(error: RewardError)
    }
}
