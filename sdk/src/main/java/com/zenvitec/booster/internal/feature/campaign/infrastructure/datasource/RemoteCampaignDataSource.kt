/*
 * Fetches campaigns from BuzzBoosterApi, attaching the injected app key to every request. It
 * converts the response DTOs into Campaign models inside the Rx chain, so a conversion error ends
 * the returned Single.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toSingleModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single

internal class RemoteCampaignDataSource(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String
) {
    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> {
        return buzzBoosterApi.fetchCampaign(
            appKey = appKey,
            campaignId = campaignId,
            userId = userId,
        ).flatMap { it.toSingleModel() }
    }

    /**
     * The type lookup sends the enum's value string. The response's page DTO is converted
     * separately and wrapped in a Campaign whose id comes from the response itself.
     */
    fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign> {
        return buzzBoosterApi.fetchCampaignWithType(
            appKey = appKey,
            campaignType = campaignType.value,
            userId = userId,
        ).flatMap { dto ->
            dto.campaignPageResponseDto.toSingleModel().map { Campaign(
                id = dto.id,
                campaignPageResponse = it,
            )}
        }
    }
}
