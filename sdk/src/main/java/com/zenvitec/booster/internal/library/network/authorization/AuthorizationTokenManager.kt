/*
 * Keeps the bearer token in SharedPreferences named by the app key and returns it formatted for an
 * Authorization header.
 */
package com.zenvitec.booster.internal.library.network.authorization

import android.content.Context

import com.zenvitec.booster.internal.library.network.di.AppKey

class AuthorizationTokenManager(
    val context: Context,
    @AppKey val appKey: String,
) {

    fun getAuthorization(): String {
        val prefs = context.getSharedPreferences(appKey, Context.MODE_PRIVATE)
        val token = prefs.getString(KEY_AUTHORIZATION_TOKEN, "").orEmpty()
        // A missing or empty token yields "", and otherwise "abc" becomes "Bearer abc".
        return if (token.isEmpty()) {
            ""
        } else {
            "Bearer $token"
        }
    }

    fun setAuthorization(token: String) {
        val prefs = context.getSharedPreferences(appKey, Context.MODE_PRIVATE)
        // apply() updates memory at once and writes to disk asynchronously.
        prefs.edit()
            .putString(KEY_AUTHORIZATION_TOKEN, token)
            .apply()
    }

    companion object {
        private const val KEY_AUTHORIZATION_TOKEN = "com.zenvitec.booster.AUTHORIZATION_TOKEN"
    }
}
