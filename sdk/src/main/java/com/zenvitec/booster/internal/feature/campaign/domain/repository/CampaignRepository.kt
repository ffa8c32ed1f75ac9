/*
 * Declares the campaign data contract: campaigns are fetched per user by id or by type as
 * single-emission RxJava results, and per-campaign page state is read asynchronously, possibly as
 * null, but written synchronously.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import io.reactivex.Single

interface CampaignRepository {
    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign>
    fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign>
    fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState?>
    fun updateCampaignPageState(campaignPageState: CampaignPageState)
}
