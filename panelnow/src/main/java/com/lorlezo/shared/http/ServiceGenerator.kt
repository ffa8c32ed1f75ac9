/*
 * Builds one Retrofit instance and hands out service proxies from it. Its OkHttp client has
 * 30-second connect and read timeouts and runs its interceptors in the order they are added.
 * UrlInterceptor rewrites and signs each request first, then ReauthInterceptor runs, then a lambda
 * sets User-Agent and accept-language, and the logging interceptor comes last. Responses are
 * parsed with Moshi using Kotlin reflection adapters. All setup happens in init, so createService
 * can be called as soon as the object exists.
 */
package com.lorlezo.shared.http

import android.util.Log

import com.lorlezo.shared.util.StringUtils

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ServiceGenerator(
    baseUrl: String,
    version: String,
    service: String,
    clientId: String,
    appSecret: String,
    appVersion: String,
    appName: String
) {
    private var retrofit: Retrofit
    private val okHttpBuilder: OkHttpClient.Builder
    /**
     * Builds language_country; the legacy code "in" is sent as "id", so language "in" with country
     * "ID" gives "id_ID".
     */
    private fun getLocale(): String {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        return if (language != null && country != null) {
            (if (language == "in") "id" else language) + "_" + country
        } else {
            ""
        }
    }
    init {
        // Set timeout to 30 seconds
        okHttpBuilder = OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)

        // Setup Http Logging
        val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor {
            var message = it
            // Text starting with "{" is parsed as JSON and re-indented with four spaces.
            if (message.startsWith("{")) {
                message = JSONObject(message).toString(4)
            }
            // Past 0xffff characters, only the first and last 0x1000 characters are logged, around
            // a separator line.
            if (message.length > 0xffff) {
                Log.e("http", "content-length too larger  ${message.length} > max:${0xffff}")
                Log.i("http", message.substring(0, 0x1000))
                Log.i("http", ">>>>>>>>>>>>>")
                Log.i("http", message.substring(message.length - 0x1000))
            } else if (message.length > 0x1000){
                message.let { text ->
                    var i = 0
                    // Logs in 0x1000-character chunks, so a 0x2800-character text logs 0..0x1000,
                    // 0x1000..0x2000 and 0x2000..end.
                    while (i < text.length) {
                        val max = if (i + 0x1000 < text.length) i + 0x1000 else text.length
                        if (max < text.length) {
                            Log.i("http", text.substring(i, max))
                        } else {
                            Log.i("http", text.substring(i))
                        }
                        i = max
                    }
                }
            } else {
                Log.i("http", message)
            }

        }
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        okHttpBuilder.addInterceptor(UrlInterceptor(version, service, clientId, appSecret))
        okHttpBuilder.addInterceptor(ReauthInterceptor())
        // Set the User-Agent for each calls
        okHttpBuilder.addInterceptor {
            // This runs after UrlInterceptor, so these two headers are sent but are not in the
            // signed text; the method and body are copied unchanged.
            val request = it.request().newBuilder()
                .header("User-Agent", StringUtils.getUserAgentName(appVersion, appName))
                .addHeader("accept-language", getLocale())
                .method(it.request().method, it.request().body)
                .build()
            it.proceed(request)
        }
        // interceptor
        okHttpBuilder.addInterceptor(httpLoggingInterceptor)

        val okHttpClient = okHttpBuilder.build()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
