package com.zenvitec.booster.internal.library.sentrylight.di;

import com.google.gson.Gson;
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig;
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the BuzzBooster SDK's Dagger module of its error reporter (not in the vendored
 * code): the providers its generated factories call, by the names they call.
 */
public class SentryLightModule {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Gson providesGson() {
            return new Gson();
        }

        /** Signs each report with the project key, as Sentry's store API asks. */
        public Interceptor providesSentryHeaderInterceptor(SentryConfig sentryConfig) {
            return chain -> chain.proceed(chain.request().newBuilder()
                    .header("X-Sentry-Auth", "Sentry sentry_version=7, sentry_key=" + sentryConfig.getKey()).build());
        }

        public OkHttpClient providesSentryOkHttpClient(Interceptor interceptor) {
            return new OkHttpClient.Builder().addInterceptor(interceptor).build();
        }

        public Retrofit providesRetrofit(Gson gson, OkHttpClient okHttpClient, SentryConfig sentryConfig) {
            return new Retrofit.Builder().baseUrl(sentryConfig.getBaseUrl()).client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build();
        }

        public SentryAPI providesSentryAPI$buzz_booster_release(Retrofit retrofit) {
            return retrofit.create(SentryAPI.class);
        }
    }
}
