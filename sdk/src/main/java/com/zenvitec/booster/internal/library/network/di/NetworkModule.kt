/*
 * Builds the SDK's network stack as a chain of provider functions: Gson and a header-adding
 * interceptor feed an OkHttpClient, which together with a base URL feeds a Retrofit instance that
 * creates the BuzzBoosterApi implementation. Each provider receives its dependencies as
 * parameters, so the build order follows that parameter chain. None of them keeps state of its
 * own.
 */
package com.zenvitec.booster.internal.library.network.di

import android.content.Context
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.HeaderBuilder
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.brotli.BrotliInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class NetworkModule {

    companion object {
        @BuzzBoosterScope
        fun providesGson(): Gson {
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
            // single-quoted strings, instead of throwing.
            return GsonBuilder()
                .setLenient()
                .create()
        }

        @BuzzBoosterScope
        fun provideHeaderBuilder(@UnitId unitId: String?, authorizationTokenManager: AuthorizationTokenManager): HeaderBuilder {
            return HeaderBuilder("6.4.3", 60406, unitId, authorizationTokenManager)
        }

        @BuzzBoosterScope
        fun providesHeaderInterceptor(
            context: Context,
            headerBuilder: HeaderBuilder
        ): Interceptor = Interceptor { chain: Interceptor.Chain ->

            val requestBuilder: Request.Builder = chain.request().newBuilder()

            // getHeaders is called again for every request, so each call carries freshly computed
            // values. addHeader appends, so a header already on the request keeps its value and
            // gains a second one.
            for ((key, value) in headerBuilder.getHeaders(context)) {
                requestBuilder.addHeader(key, value)
            }

            val request: Request = requestBuilder.build()

            // The rebuilt request, not the original from the chain, is sent on.
            chain.proceed(request)
        }

        @BuzzBoosterScope
        fun providesOkHttpClient(headerInterceptor: Interceptor): OkHttpClient {
            val clientBuilder = OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)

            // Application interceptors run in the order they are added, so the header interceptor
            // runs first. The Brotli interceptor then requests compressed responses and decodes
            // them before they reach Retrofit.
            clientBuilder.addInterceptor(BrotliInterceptor)

            return clientBuilder.build()
        }

        @BuzzBoosterScope
        fun providesRetrofit(gson: Gson, okHttpClient: OkHttpClient, @BaseUrl baseUrl: String): Retrofit {
            // Retrofit's builder throws if a base URL with path segments does not end in a slash.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        /**
         * create returns a proxy that turns each call on the interface into an HTTP request
         * through the client above.
         */
        @BuzzBoosterScope
        internal fun providesBuzzBoosterApi(retrofit: Retrofit): BuzzBoosterApi = retrofit.create(BuzzBoosterApi::class.java)
    }
}
