package com.zenvitec.buzzad.benefit.core.models

/** Stand-in for the BuzzAd SDK's user profile (not in the vendored code). */
interface UserProfileInternal {
    val birthYear: Int?
}
