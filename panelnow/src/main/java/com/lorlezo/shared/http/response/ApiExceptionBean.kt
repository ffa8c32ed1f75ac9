/*
 * Gson model for an API error body, exposing the numeric code under meta.
 */
package com.lorlezo.shared.http.response

import com.google.gson.annotations.SerializedName

data class ApiExceptionBean(
    @SerializedName("meta") val meta: MetaBean
) {
    data class MetaBean(
        @SerializedName("code") var code: Int,
    )
}
