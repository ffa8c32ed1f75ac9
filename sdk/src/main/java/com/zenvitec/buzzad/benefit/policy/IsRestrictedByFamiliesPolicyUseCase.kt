/*
 * Applies FamiliesPolicy to a user profile's birth year, but only while the config enables
 * families policy mode. When the mode is off, nothing is restricted.
 */
package com.zenvitec.buzzad.benefit.policy

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal

class IsRestrictedByFamiliesPolicyUseCase(
    private val config: BuzzAdBenefitBaseConfig,
    private val userProfile: UserProfileInternal
) {
    operator fun invoke(): Boolean = invoke(userProfile)

    operator fun invoke(userProfile: UserProfileInternal): Boolean = isRestrictedByBirthYear(userProfile.birthYear)

    /**
     * With the mode on, a missing birth year is restricted.
     */
    private fun isRestrictedByBirthYear(birthYear: Int?): Boolean =
        config.takeIf { it.isFamiliesPolicyModeEnabled }?.let { FamiliesPolicy().isChild(birthYear) } ?: false

    /**
     * Unlike invoke, this ignores whether families policy mode is enabled.
     */
    fun isChild(birthYear: Int): Boolean = FamiliesPolicy().isChild(birthYear)

    fun isFamiliesPolicyModeEnabled(): Boolean = config.isFamiliesPolicyModeEnabled
}
