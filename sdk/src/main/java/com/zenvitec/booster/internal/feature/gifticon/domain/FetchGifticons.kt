package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.d0_2

/**
 * Use case that hands the user id to the service unchanged.
 */
internal class FetchGifticons(private val gifticonService: GifticonService) {

    operator fun invoke(userId: String): d0_2<List<Gifticon>> {
        return gifticonService.fetch(userId)
    }
    
}
