package com.zenvitec.buzzad.benefit.config

/** Stand-in for the BuzzAd SDK's base configuration (not in the vendored code). */
interface BuzzAdBenefitBaseConfig {
    val isFamiliesPolicyModeEnabled: Boolean
}
