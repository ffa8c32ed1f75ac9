/*
 * A use case that forwards a check of whether a referral code was authorized to
 * ReferralService.verify and returns the service's Single as it is; it pairs with
 * AuthorizeReferral.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import io.reactivex.Single

@ReferralScope
internal class VerifyReferral(private val referralService: ReferralService) {

    operator fun invoke(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralVerificationResult> {
        // Named arguments keep code, url and userId matched to the service's parameters.
        return referralService.verify(
            code = code,
            url = url,
            userId = userId,
        )
    }
}
