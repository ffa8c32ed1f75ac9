package com.zenvitec.buzzad.benefit.core.io

/** Stand-in for the BuzzAd SDK's key/value store (not in the vendored code). */
interface DataStore {
    fun <T> get(key: String, type: Class<T>): T?

    fun set(key: String, value: Any)
}
