package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import io.reactivex.Single

/**
 * Both calls take the endpoint url as an argument instead of a fixed route.
 */
interface ReferralService {

    /**
     * 레퍼럴 추천을 인증합니다.
     * @param url authorize api url
     * @param userId 참여하려는 유저의 id
     */
    fun authorize(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralAuthorizationResult>

    /**
     * 레퍼럴 추천이 인증되었는지 확인합니다.
     * @param code 레퍼럴 추천 code
     * @param url authorize api url
     * @param userId userId
     */
    fun verify(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralVerificationResult>
}
