package com.zenvitec.booster.internal.feature.reward.domain.model

/** Stand-in for the BuzzBooster SDK's rewards model (not in the vendored code). */
class MyRewards
