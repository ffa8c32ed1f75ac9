/*
 * Sends referral codes to a given URL either to authorize or to verify them, and maps each reply
 * to a domain result. Both calls wrap the code in a request DTO, send it through the API and
 * convert the response with toModel. No state is kept between calls.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single

@ReferralScope
internal class ReferralServiceImpl(private val buzzBoosterApi: BuzzBoosterApi) : ReferralService {
    /**
     * The map conversion runs on the reply; an exception thrown in toModel becomes the Single's
     * error.
     */
    override fun authorize(code: String, url: String, userId: String): Single<ReferralAuthorizationResult> {
        return buzzBoosterApi.authorizeReferral(ReferralAuthorizationRequestDto(code), url)
            .map { it.toModel() }
    }

    /**
     * Same shape as authorize, but uses the verification request DTO and API call.
     */
    override fun verify(code: String, url: String, userId: String): Single<ReferralVerificationResult> {
        return buzzBoosterApi.verifyReferral(ReferralVerificationRequestDto(code), url)
            .map { it.toModel() }
    }
}
