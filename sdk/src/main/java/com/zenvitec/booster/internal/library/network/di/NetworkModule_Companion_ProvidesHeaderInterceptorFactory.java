/*
 * Supplies the OkHttp Interceptor built by NetworkModule.Companion.providesHeaderInterceptor to
 * Dagger. It holds a Context provider and a HeaderBuilder provider; get() reads both on each call
 * and forwards them to the static providesHeaderInterceptor, so the interceptor is built from
 * whatever HeaderBuilder that provider yields at that moment.
 */
package com.zenvitec.booster.internal.library.network.di;

import android.content.Context;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;

import javax.inject.Provider;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvidesHeaderInterceptorFactory implements Factory<Interceptor> {
  public final Provider<Context> contextProvider;

  public final Provider<HeaderBuilder> headerBuilderProvider;

  public NetworkModule_Companion_ProvidesHeaderInterceptorFactory(Provider<Context> contextProvider,
      Provider<HeaderBuilder> headerBuilderProvider) {
    this.contextProvider = contextProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public Interceptor get() {
    return providesHeaderInterceptor(contextProvider.get(), headerBuilderProvider.get());
  }

  public static NetworkModule_Companion_ProvidesHeaderInterceptorFactory create(
      Provider<Context> contextProvider, Provider<HeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_Companion_ProvidesHeaderInterceptorFactory(contextProvider, headerBuilderProvider);
  }

  /**
   * A null from the module method ends in a NullPointerException here, so callers can rely on a
   * non-null Interceptor; arguments follow the module method's order of Context, then
   * HeaderBuilder.
   */
  public static Interceptor providesHeaderInterceptor(Context context,
      HeaderBuilder headerBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesHeaderInterceptor(context, headerBuilder));
  }
}
