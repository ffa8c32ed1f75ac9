/*
 * Before a request is sent, replaces its Reauth-Control marker header with an x-authorization
 * header that carries the stored x-reauthorization preference.
 */
package com.lorlezo.shared.http

import com.lorlezo.shared.util.Preference
import okhttp3.Interceptor
import okhttp3.Response

class ReauthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val headers = request.headers("Reauth-Control")
        if (headers.isNotEmpty()) {
            val builder = request.newBuilder()
            val reAuth = Preference.getString("x-reauthorization")
            // If the preference is absent, the header is still sent, with an empty value.
            builder.header("x-authorization", reAuth ?: "")
            // The marker is removed so that it never reaches the server.
            builder.removeHeader("Reauth-Control")
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
