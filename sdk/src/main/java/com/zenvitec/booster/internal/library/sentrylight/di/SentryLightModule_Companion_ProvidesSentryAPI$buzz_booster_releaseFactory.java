/*
 * Adapts SentryLightModule.Companion.providesSentryAPI$buzz_booster_release into a Dagger Factory
 * that turns a Retrofit into the SentryAPI. get() reads the Retrofit provider on every call; in
 * DaggerSentryLightComponent this factory sits at the end of the chain, and its result is what
 * gets injected into SentryLight.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory implements Factory<SentryAPI> {
  public final Provider<Retrofit> retrofitProvider;

  public SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SentryAPI get() {
    return providesSentryAPI$buzz_booster_release(retrofitProvider.get());
  }

  public static SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory(retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static SentryAPI providesSentryAPI$buzz_booster_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(SentryLightModule.Companion.providesSentryAPI$buzz_booster_release(retrofit));
  }
}
