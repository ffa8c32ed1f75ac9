/*
 * Moves each outgoing request onto a versioned /client path and signs it. It reads the body, sorts
 * the query and picks the API version. It then joins these with a nonce, a timestamp and the app
 * secret into the text passed to Generic.generateSignature. The signature goes out in headers
 * alongside the client id, nonce and timestamp. A stored authorization token is added when the
 * caller sent none.
 */
package com.lorlezo.shared.http

import com.lorlezo.shared.util.Generic
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference

import java.io.IOException
import java.nio.charset.Charset
import java.util.UUID

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

import okio.Buffer

class UrlInterceptor(
    private val defaultVersion: String,
    private val service: String,
    private val clientId: String,
    private val appSecret: String
) : Interceptor {
    /**
     * queryParameterNames is a set, so each name appears once with its first decoded value:
     * "?b=2&a=1" gives "a=1&b=2".
     */
    private fun getSortedQueryString(url: HttpUrl): String {
        var query = ""
        val keys = url.queryParameterNames.toMutableList()
        if (keys.isNotEmpty()) {
            keys.sort()
            val pairs = keys.map {
                "$it=${url.queryParameter(it)}"
            }
            query = pairs.joinToString("&")
        }
        return query
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder:Request.Builder = request.newBuilder()
        val bodyString = run {
            // Multipart and bodiless requests are signed with an empty body part; other bodies are
            // copied into a buffer and read as UTF-8.
            if (request.body != null && request.body !is MultipartBody) {
                val buffer = Buffer()
                request.body!!.writeTo(buffer)
                buffer.readString(Charset.forName("UTF-8"))
            } else {
                ""
            }
        }
        val nonce = UUID.randomUUID().toString()
        val ts = (System.currentTimeMillis()/1000).toString()
        var url = request.url
        val path = url.encodedPath
        val method = request.method
        val query = getSortedQueryString(url)
        val scheme = url.scheme
        // The port is always written out, so an https URL on its default port becomes host:443.
        val domain = url.host + ":" + url.port
        val svc = if (path.startsWith("/shared")) "" else service

        // An x-api-version header overrides a String request tag, which overrides the default; the
        // header is removed before sending.
        var version = request.tag(String::class.java)
        if (version.isNullOrEmpty()) version = defaultVersion
        val version_local = request.header("x-api-version")
        if (!version_local.isNullOrEmpty()) {

            requestBuilder.removeHeader("x-api-version")
            version = version_local
        }

        // Paths under /shared skip the service part: version "2" with path "/shared/x" gives
        // "/client/v2/shared/x".
        val absoluteUrl = """/client/v$version$svc$path"""
        // The URL keeps the query as the caller encoded it, with every value; only the signed text
        // uses the sorted, decoded form.
        if (query.isEmpty()) {
            requestBuilder.url("$scheme://$domain$absoluteUrl")
        } else {
            requestBuilder.url("$scheme://$domain$absoluteUrl?${url.encodedQuery}")
        }

        // A bodiless request with no query signs "GET|/client/v2/shared/x|||nonce|ts|secret".
        val content = listOf(method, absoluteUrl, query, bodyString, nonce ,ts, appSecret).joinToString("|").also {
            // The app secret is left out of the log
            LOG.I("http", String.format("""%s=%s""", "content", it.removeSuffix("|$appSecret")))
        }
        val signature = Generic.generateSignature(content)
        requestBuilder.addHeader("x-client-id", clientId)
        requestBuilder.addHeader("x-nonce", nonce)
        requestBuilder.addHeader("x-timestamp", ts)
        requestBuilder.addHeader("x-authentication-signature", signature)

        val token = Preference.getString("x-authorization")
        val xauth = request.headers("x-authorization")
        // A stored token is only added when the request has no x-authorization header, so a
        // caller's own value wins.
        if (token.isNullOrEmpty().not() && xauth.isEmpty()){
            requestBuilder.addHeader("x-authorization", token!!)
        }

        return chain.proceed(requestBuilder.build())
    }
}
