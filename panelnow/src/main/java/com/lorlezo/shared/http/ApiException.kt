package com.lorlezo.shared.http

import com.lorlezo.shared.util.ExceptionUtil

/**
 * A failed API call: the server's meta code (or the HTTP status when the error body has none) and
 * the error that caused it.
 */
class ApiException(val code: Int, override val message: String, cause: Throwable? = null) :
    Exception(message, cause) {

    companion object {
        /** Code of an error that carries no server or HTTP code (no network, unreadable data...). */
        const val UNKNOWN = -1

        /** Maps any error of a call the way ExceptionUtil.catchException does. */
        @JvmStatic
        fun build(error: Throwable): ApiException {
            val mapped = try {
                ExceptionUtil.catchException(error)
            } catch (e: Exception) {
                e
            }
            return mapped as? ApiException ?: ApiException(UNKNOWN, mapped.message.orEmpty(), mapped)
        }
    }
}
