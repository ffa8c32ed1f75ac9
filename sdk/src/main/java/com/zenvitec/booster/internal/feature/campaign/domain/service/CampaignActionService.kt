package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import io.reactivex.Single

/**
 * The result type allows null, so callers must handle missing details.
 */
interface CampaignActionService {

    /**
     * 캠페인에 참여합니다.
     * @param url participate api url
     * @param userId 참여하려는 유저의 id
     */
    fun participate(url: String, userId: String): Single<CampaignDetails?>
}
