/*
 * Adapts SharedPreferences to PreferenceStorage. Reads pass straight through, and each write or
 * removal opens its own editor.
 */
package com.zenvitec.entrypoint.presentation

import android.content.SharedPreferences

/**
 * SharedPreferences implementation of PreferenceStorage.
 */
internal class SharedPreferenceStorage(
    private val prefs: SharedPreferences
) : PreferenceStorage {

    override fun getString(key: String, defaultValue: String?): String? =
        prefs.getString(key, defaultValue)

    override fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        editor.apply()
    }

    override fun remove(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }
}
