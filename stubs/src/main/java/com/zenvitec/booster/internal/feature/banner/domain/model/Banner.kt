package com.zenvitec.booster.internal.feature.banner.domain.model

/** Stand-in for the BuzzBooster SDK's banner model (not in the vendored code). */
data class Banner(
    val campaignId: String,
    val deeplink: String,
    val destination: String,
    val subText: String,
    val titleFirstText: String,
    val titleSecondText: String,
    val imageUrl: String,
    val backgroundColor: String,
)
