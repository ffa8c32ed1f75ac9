package com.zenvitec.booster.internal.feature.inappmessage.domain

/** Stand-in for the BuzzBooster SDK's in-app message model (not in the vendored code). */
data class InAppMessage(
    val campaignId: String,
    val deepLink: String,
    val destination: String,
    val imageUrl: String,
)
