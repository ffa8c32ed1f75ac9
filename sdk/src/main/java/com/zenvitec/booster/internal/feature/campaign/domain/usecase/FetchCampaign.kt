/*
 * A use case that loads a campaign for a user through CampaignRepository, either by campaign id or
 * by campaign type, and passes the repository's Single through unchanged.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.user.di.UserScope
import io.reactivex.Single

@UserScope
internal class FetchCampaign(
    private val campaignRepository: CampaignRepository
) {
    /**
     * Takes campaignId first, but the repository takes userId first, so the arguments are swapped
     * positionally on the next line.
     */
    operator fun invoke(campaignId: String, userId: String): Single<Campaign> {
        return campaignRepository.fetchCampaign(userId, campaignId)
    }

    operator fun invoke(userId: String, campaignType: CampaignType): Single<Campaign> {
        return campaignRepository.fetchCampaign(
            userId = userId,
            campaignType = campaignType,
        )
    }
}
