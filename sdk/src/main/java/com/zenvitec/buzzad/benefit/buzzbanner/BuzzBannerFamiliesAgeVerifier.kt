/*
 * Adapts the families-policy use case to the banner age-verifier interface, reporting the user as
 * verified exactly when that policy restriction does not apply.
 */
package com.zenvitec.buzzad.benefit.buzzbanner

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerAgeVerifierWrapper

class BuzzBannerFamiliesAgeVerifier(private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase): BuzzBannerAgeVerifierWrapper {
    override fun isVerified(): Boolean {
        return isRestrictedByFamiliesPolicyUseCase().not()
    }
}
