package com.zenvitec.buzzad.benefit.privacy.domain.usecase

/** Stand-in for the BuzzAd SDK's privacy-policy consent use case (not in the vendored code). */
class PrivacyPolicyGrantUseCase
