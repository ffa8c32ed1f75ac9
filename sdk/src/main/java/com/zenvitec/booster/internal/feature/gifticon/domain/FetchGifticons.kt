/*
 * Use case that returns the given user's gifticons by delegating straight to
 * GifticonService.fetch.
 */
package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

internal class FetchGifticons(private val gifticonService: GifticonService) {

    operator fun invoke(userId: String): Single<List<Gifticon>> {
        return gifticonService.fetch(userId)
    }
    
}
