package com.zenvitec.booster.internal.feature.campaign.di

import javax.inject.Scope

/** Stand-in for the BuzzBooster SDK's Dagger scope of the referral use cases (not in the vendored code). */
@Scope
annotation class ReferralScope
