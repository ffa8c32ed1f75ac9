/*
 * A use case that reads the stored page state for one campaign through CampaignRepository. The
 * result type allows null for campaigns without stored state.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import io.reactivex.Single

internal class FetchCampaignPageState(
    private val campaignRepository: CampaignRepository
) {
    operator fun invoke(campaignId: String): Single<CampaignPageState?> {
        return campaignRepository.fetchCampaignPageState(campaignId)
    }
}
