package com.zenvitec.booster.internal.library.android

import android.content.SharedPreferences

/** Stand-in for the BuzzBooster SDK's preference helper (not in the vendored code). */
object SharedPreferenceHelper {
    const val defaultString = ""

    fun set(prefs: SharedPreferences, key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
