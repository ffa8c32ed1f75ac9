/*
 * Assembles the Dagger component that equips SentryLight with a SentryAPI, starting from one
 * SentryConfig. The builder must receive the config before build(); the component then wires a
 * chain of providers from the config to an Interceptor, an OkHttpClient, a Gson, a Retrofit and
 * finally the SentryAPI, and inject() writes that SentryAPI into a given SentryLight.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import com.zenvitec.booster.internal.library.sentrylight.SentryLight;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight_MembersInjector;
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig;
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import ud.a_2;

public final class DaggerSentryLightComponent {
  public static SentryLightComponent.Builder builder() {
    return new SentryLightComponentBuilder();
  }

  public static final class SentryLightComponentBuilder implements SentryLightComponent.Builder {
    public SentryConfig sentryConfig;

    public SentryLightComponentBuilder() {
    }

    @Override
    public SentryLightComponentBuilder setSentryConfig(SentryConfig sentryConfig) {
      // A null config fails here with a NullPointerException rather than later at build().
      this.sentryConfig = Preconditions.checkNotNull(sentryConfig);
      return this;
    }

    @Override
    public SentryLightComponent build() {
      // Throws IllegalStateException naming SentryConfig when setSentryConfig was never called.
      Preconditions.checkBuilderRequirement(sentryConfig, SentryConfig.class);
      return new SentryLightComponentImpl(sentryConfig);
    }
  }

  public static final class SentryLightComponentImpl implements SentryLightComponent {
    public final SentryLightComponentImpl sentryLightComponentImpl = this;

    public Provider<SentryConfig> sentryConfigProvider;

    public Provider<Interceptor> sentryHeaderInterceptorProvider;

    public Provider<OkHttpClient> sentryOkHttpClientProvider;

    public Provider<Gson> gsonProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<SentryAPI> sentryAPIProvider;

    public SentryLightComponentImpl(SentryConfig sentryConfigParam) {

      initialize(sentryConfigParam);

    }

    /**
     * Order matters: each create() call captures the provider fields as they are at that moment,
     * so every provider must be assigned before a later line passes it on; moving the gsonProvider
     * line below the retrofitProvider line, for example, would hand a null Gson provider to the
     * Retrofit factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SentryConfig sentryConfigParam) {
      // InstanceFactory rejects a null config and returns that same object on every get(), so the
      // interceptor and the Retrofit factory share one config.
      this.sentryConfigProvider = InstanceFactory.create(sentryConfigParam);
      this.sentryHeaderInterceptorProvider = a_2.a(SentryLightModule_Companion_ProvidesSentryHeaderInterceptorFactory.create(sentryConfigProvider));
      this.sentryOkHttpClientProvider = a_2.a(SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory.create(sentryHeaderInterceptorProvider));
      this.gsonProvider = a_2.a(SentryLightModule_Companion_ProvidesGsonFactory.create());
      this.retrofitProvider = a_2.a(SentryLightModule_Companion_ProvidesRetrofitFactory.create(gsonProvider, sentryOkHttpClientProvider, sentryConfigProvider));
      this.sentryAPIProvider = a_2.a(SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory.create(retrofitProvider));
    }

    @Override
    public void inject(SentryLight sentryLight) {
      injectSentryLight(sentryLight);
    }

    /**
     * Fetches a SentryAPI through the provider chain, stores it on the instance and returns that
     * same instance.
     */
    public final SentryLight injectSentryLight(SentryLight instance) {
      SentryLight_MembersInjector.injectSentryAPI(instance, sentryAPIProvider.get());
      return instance;
    }
  }
}
