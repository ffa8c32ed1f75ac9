/*
 * Serves campaigns and their page state by combining a remote source with a local store. Fetching
 * a campaign by id goes to the remote source and, on success, passes the result to the local
 * store's page-state update before subscribers see it. Fetching by type goes only to the remote
 * source. Page state is read only from the local store, and a default state keyed by the campaign
 * id is used when nothing is stored, so that read always emits a value.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class CampaignRepositoryImpl(
    private val remoteDataSource: RemoteCampaignDataSource,
    private val localDataSource: LocalCampaignDataSource,
) : CampaignRepository {

    /**
     * doOnSuccess runs before downstream subscribers receive the campaign, so the local write
     * happens first; a remote error skips the write and passes the error through.
     */
    override fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> {
        return remoteDataSource.fetchCampaign(userId, campaignId)
            .doOnSuccess { localDataSource.updateCampaignPageState(it) }
    }

    /**
     * Unlike the id-based fetch, this result is not written to the local store.
     */
    override fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign> =
        remoteDataSource.fetchCampaign(userId, campaignType)

    /**
     * Single.create defers the local read until subscription, so each subscriber reads the store
     * again at that moment.
     */
    override fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState> =
        Single.create { emitter ->
            emitCampaignPageState(emitter, campaignId)
        }

    override fun updateCampaignPageState(campaignPageState: CampaignPageState) =
        localDataSource.updateCampaignPageState(campaignPageState)

    /**
     * An exception thrown by the local read inside Single.create is routed to the emitter as an
     * error instead of a success.
     */
    private fun emitCampaignPageState(
        emitter: SingleEmitter<CampaignPageState>,
        campaignId: String,
    ) {
        val campaignPageState = localDataSource.fetchCampaignPageState(campaignId)

        // Fall back to a default state when nothing is stored locally
        campaignPageState?.let {
            emitter.onSuccess(it)
        } ?: run {
            emitter.onSuccess(CampaignPageState(campaignId = campaignId))
        }
    }
}
