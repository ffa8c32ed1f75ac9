/*
 * Reports network access as blocked whenever the families policy use case restricts its user
 * profile, checked again on every call.
 */
package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase

class BIFamiliesPolicyNetworkBlocker(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase
) : NetworkBlocker {
    override fun isBlocked(): Boolean = isRestrictedByFamiliesPolicyUseCase()
}
