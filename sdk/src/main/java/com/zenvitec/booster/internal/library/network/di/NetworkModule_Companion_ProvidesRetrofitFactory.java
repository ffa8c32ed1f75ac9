/*
 * Builds the Retrofit binding for Dagger through NetworkModule.Companion.providesRetrofit. It
 * keeps three providers, for Gson, OkHttpClient and a String, reads all three in that order on
 * each get() call and passes them to the static providesRetrofit in the same order.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvidesRetrofitFactory implements Factory<Retrofit> {
  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<String> stringProvider;

  public NetworkModule_Companion_ProvidesRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(gsonProvider.get(), okHttpClientProvider.get(), stringProvider.get());
  }

  public static NetworkModule_Companion_ProvidesRetrofitFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> stringProvider) {
    return new NetworkModule_Companion_ProvidesRetrofitFactory(gsonProvider, okHttpClientProvider, stringProvider);
  }

  /**
   * Arguments must follow the module method's order of Gson, client, then String; a null result
   * from that method raises a NullPointerException instead of reaching the callers.
   */
  public static Retrofit providesRetrofit(Gson gson, OkHttpClient okHttpClient, String string) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofit(gson, okHttpClient, string));
  }
}
