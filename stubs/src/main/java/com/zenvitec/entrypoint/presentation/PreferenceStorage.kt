package com.zenvitec.entrypoint.presentation

/** Stand-in for the entry-point SDK's preference storage interface (not in the vendored code). */
interface PreferenceStorage {
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String)
    fun remove(key: String)
}
