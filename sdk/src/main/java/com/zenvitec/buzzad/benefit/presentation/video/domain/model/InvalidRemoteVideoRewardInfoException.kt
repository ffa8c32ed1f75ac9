/*
 * An Exception subclass holding a mutable VideoRewardInfo property, compared by data-class
 * equality.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo

data class InvalidRemoteVideoRewardInfoException(var videoRewardInfo: VideoRewardInfo) : Exception() {
}
