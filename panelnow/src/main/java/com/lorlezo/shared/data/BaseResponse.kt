/*
 * Wraps a payload of any type together with Meta; data is nullable, so callers must handle a
 * missing payload.
 */
package com.lorlezo.shared.data

data class BaseResponse<T>(
    val meta: Meta,
    val data:T?,

    )
