package com.zenvitec.buzzbenefit

import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase

/** Stand-in for the BuzzBenefit SDK's privacy-policy manager (the ad SDK is not rebuilt). */
class PrivacyPolicyManager(val grantUseCase: PrivacyPolicyGrantUseCase)
