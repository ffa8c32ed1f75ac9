/*
 * A use case that hands a campaign's page state to CampaignRepository for storage. At this level
 * the call is synchronous and returns nothing.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository

internal class UpdateCampaignPageState(
    private val campaignRepository: CampaignRepository
) {
    operator fun invoke(campaignPageState: CampaignPageState) {
        campaignRepository.updateCampaignPageState(campaignPageState)
    }
}
