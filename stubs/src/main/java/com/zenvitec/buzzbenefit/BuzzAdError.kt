package com.zenvitec.buzzbenefit

/** Stand-in for the BuzzBenefit ad SDK's error (the ad SDK is not rebuilt). */
class BuzzAdError(val type: Type) : Exception(type.name) {
    enum class Type {
        CLIENT_ERROR,
    }
}
