package com.zenvitec.buzzsdkmediator.buzzbanner

/** Stand-in for the banner mediator's age check (not in the vendored code). */
interface BuzzBannerAgeVerifierWrapper {
    fun isVerified(): Boolean
}
