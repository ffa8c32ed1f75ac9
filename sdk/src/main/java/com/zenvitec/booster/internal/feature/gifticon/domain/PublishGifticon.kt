package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.d0_2

internal class PublishGifticon(private val gifticonService: GifticonService) {

    /**
     * Arguments come userId first here, but the service takes gifticonId first.
     */
    operator fun invoke(userId: String, gifticonId: String): d0_2<List<Gifticon>> {
        return gifticonService.publish(gifticonId, userId)
    }
    
}
