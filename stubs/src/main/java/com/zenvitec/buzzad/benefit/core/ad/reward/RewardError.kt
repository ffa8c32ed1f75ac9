package com.zenvitec.buzzad.benefit.core.ad.reward

/** Stand-in for the BuzzAd SDK's reward error (not in the vendored code). */
class RewardError(message: String? = null) : Exception(message)
