/*
 * Implements GifticonService on BuzzBoosterApi: both calls pass the user id with the injected app
 * key, and a lambda given to u turns each API result into domain gifticons via
 * GifticonMapper.toEntities.
 */
package com.zenvitec.booster.internal.feature.gifticon.infrastructure

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.dto.PublishGifticonRequestDto
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.d0_2

internal class GifticonServiceImpl(
    private val boosterApi: BuzzBoosterApi,
    private val gifticonMapper: GifticonMapper,
    @AppKey
    private val appKey: String
) : GifticonService {

    override fun fetch(userId: String): d0_2<List<Gifticon>> {
        val fetchResults = boosterApi.fetchGifticons(userId, appKey)
        return fetchResults.u { fetchResult ->
            gifticonMapper.toEntities(fetchResult)
        }
    }

    override fun publish(gifticonId: String, userId: String): d0_2<List<Gifticon>> {
        // The request DTO is built from the gifticon id alone; user id and app key travel as
        // separate arguments.
        val dto = PublishGifticonRequestDto(gifticonId = gifticonId)
        val publishResults = boosterApi.publishGifticon(userId, appKey, dto)

        // Like fetch, the publish result converts into a list of gifticons through the same
        // mapper.
        return publishResults.u { publishResult ->
            gifticonMapper.toEntities(publishResult)
        }
    }

}
