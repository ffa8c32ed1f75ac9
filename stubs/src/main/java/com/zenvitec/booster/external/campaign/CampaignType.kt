package com.zenvitec.booster.external.campaign

/** Stand-in for the BuzzBooster SDK's campaign type (not in the vendored code). */
class CampaignType
