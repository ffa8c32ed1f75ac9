/*
 * Models an API call's three states: success with metadata and possibly null data, failure
 * carrying an ApiException, or loading.
 */
package com.lorlezo.shared.http

import com.lorlezo.shared.data.Meta

sealed class ResponseResult<out R> {
    data class Success<out T>(val meta: Meta, val data:T?) : ResponseResult<T>()
    data class Error(val exception: ApiException) : ResponseResult<Nothing>()
    object Loading : ResponseResult<Nothing>()

    /**
     * Success prints only its data, not its meta.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
