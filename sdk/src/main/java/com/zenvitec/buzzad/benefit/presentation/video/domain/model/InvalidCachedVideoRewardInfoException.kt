/*
 * An Exception subclass carrying a VideoRewardInfo in a mutable property, with data-class
 * equality.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo

data class InvalidCachedVideoRewardInfoException(var videoRewardInfo: VideoRewardInfo) : Exception() {
}
