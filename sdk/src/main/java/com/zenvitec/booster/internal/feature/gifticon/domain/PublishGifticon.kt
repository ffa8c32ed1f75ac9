/*
 * Use case that publishes a gifticon for a user through GifticonService.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

internal class PublishGifticon(private val gifticonService: GifticonService) {

    operator fun invoke(userId: String, gifticonId: String): Single<List<Gifticon>> {
        // Service expects gifticonId first.
        return gifticonService.publish(gifticonId, userId)
    }
    
}
