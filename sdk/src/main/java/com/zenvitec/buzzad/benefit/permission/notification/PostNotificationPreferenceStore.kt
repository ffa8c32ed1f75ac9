/*
 * Keeps a single SharedPreferences flag saying whether the optional notification request was made.
 * It defaults to false and is never cleared here.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.SharedPreferences

class PostNotificationPreferenceStore(
    private val preferences: SharedPreferences
) {

    fun getIsRequested(): Boolean = preferences.getBoolean(PREF_KEY_REQUESTED, false)

    fun setIsRequested() {
        preferences.edit().putBoolean(PREF_KEY_REQUESTED, true).apply()
    }

    companion object {
        private const val PREF_KEY_REQUESTED = "post_notification_requested"
    }
}
