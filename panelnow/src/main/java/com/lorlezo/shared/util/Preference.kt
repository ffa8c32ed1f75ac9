/*
 * Static key-value helpers over MMKV's default instance, which is fetched again on each call.
 * Writes dispatch on the runtime type of the value, and each getter supplies its own result for a
 * missing key.
 */
package com.lorlezo.shared.util

import com.tencent.mmkv.MMKV

class Preference {
    companion object {
        fun put(key: String, obj: Any?) {

            val mmkv = MMKV.defaultMMKV()
            // Only Long, String, Boolean and Int are written. A null or any other type matches no
            // branch and leaves the stored value unchanged.
            when (obj) {
                is Long -> mmkv.encode(key, obj)
                is String -> mmkv.encode(key, obj)
                is Boolean -> mmkv.encode(key, obj)
                is Int -> mmkv.encode(key, obj)
            }
        }

        fun getInt(key: String): Int {

            val mmkv = MMKV.defaultMMKV()
            // A missing key reads as 0, which cannot be told apart from a stored 0.
            return mmkv.decodeInt(key, 0)
        }

        fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {

            val mmkv = MMKV.defaultMMKV()
            return mmkv.decodeBool(key, defaultValue)
        }

        fun getLong(key: String): Long {

            val mmkv = MMKV.defaultMMKV()
            return mmkv.decodeLong(key, 0L)
        }

        fun getString(key: String): String? {

            val mmkv = MMKV.defaultMMKV()
            // Unlike the other getters, this passes no default, so the result is nullable.
            return mmkv.decodeString(key)
        }

        fun remove(key: String) {
            val mmkv = MMKV.defaultMMKV()
            mmkv.remove(key)
        }

        /**
         * Removes this fixed list of keys one by one. Any key not named here survives, including
         * ones written through put.
         */
        fun clearData() {
            val mmkv = MMKV.defaultMMKV()
            mmkv.remove("x-authorization")
            mmkv.remove("adIdUpdatedAt")
            mmkv.remove("x-reauthorization")
            mmkv.remove("last_reauth_timestamp")
            mmkv.remove("push_token")
            mmkv.remove("user_locale")
            mmkv.remove("not_show_whatsapp_popup")
            mmkv.remove("access_entertainment")
            mmkv.remove("ongoing_events")
            mmkv.remove("countdown_end_time")
            mmkv.remove("last_expense_survey_finished_time")
            mmkv.remove("user_id")
        }
    }
}
