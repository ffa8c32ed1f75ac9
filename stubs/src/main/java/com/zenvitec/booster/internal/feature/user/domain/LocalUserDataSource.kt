package com.zenvitec.booster.internal.feature.user.domain

import android.content.SharedPreferences

/** Stand-in for the BuzzBooster SDK's local user store (not in the vendored code). */
class LocalUserDataSource(val preferences: SharedPreferences)
