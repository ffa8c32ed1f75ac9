package com.zenvitec.booster.internal.feature.campaign.domain.model

// Stand-ins for the BuzzBooster SDK's campaign models (not in the vendored code): the members
// its use cases and local store read.

data class Campaign(val id: String)

/** Whether the user has entered a campaign's page; the local store drops states older than 180 days. */
data class CampaignPageState(
    val campaignId: String,
    val isUserEntered: Boolean,
    val updatedAt: Long = System.currentTimeMillis(),
)

class CampaignDetails

class BrandColorTheme

class ReferralAuthorizationResult

class ReferralVerificationResult
