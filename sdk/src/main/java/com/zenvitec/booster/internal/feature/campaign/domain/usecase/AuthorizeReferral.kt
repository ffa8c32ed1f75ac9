/*
 * A use case that forwards a referral authorization request unchanged to ReferralService and
 * returns its Single, so callers depend on this class instead of the service.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import io.reactivex.Single

@ReferralScope
internal class AuthorizeReferral(private val referralService: ReferralService) {

    /**
     * The code, url and userId are passed by name, so their order here need not match the
     * service's parameters.
     */
    operator fun invoke(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralAuthorizationResult> {
        return referralService.authorize(
            code = code,
            url = url,
            userId = userId,
        )
    }
}
