/*
 * Turns NetworkModule.Companion.provideHeaderBuilder into a Dagger Factory for HeaderBuilder. The
 * factory keeps a String provider and an AuthorizationTokenManager provider; get() reads both on
 * every call and forwards them to the static provideHeaderBuilder, which code outside the factory
 * may also call with values it already holds.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;
import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_Companion_ProvideHeaderBuilderFactory implements Factory<HeaderBuilder> {
  public final Provider<String> stringProvider;

  public final Provider<AuthorizationTokenManager> authorizationTokenManagerProvider;

  public NetworkModule_Companion_ProvideHeaderBuilderFactory(Provider<String> stringProvider,
      Provider<AuthorizationTokenManager> authorizationTokenManagerProvider) {
    this.stringProvider = stringProvider;
    this.authorizationTokenManagerProvider = authorizationTokenManagerProvider;
  }

  @Override
  public HeaderBuilder get() {
    return provideHeaderBuilder(stringProvider.get(), authorizationTokenManagerProvider.get());
  }

  public static NetworkModule_Companion_ProvideHeaderBuilderFactory create(
      Provider<String> stringProvider,
      Provider<AuthorizationTokenManager> authorizationTokenManagerProvider) {
    return new NetworkModule_Companion_ProvideHeaderBuilderFactory(stringProvider, authorizationTokenManagerProvider);
  }

  /**
   * Rejects a null result from the module method with a NullPointerException, so a HeaderBuilder
   * returned here is never null; the String comes first and the token manager second, matching the
   * module method.
   */
  public static HeaderBuilder provideHeaderBuilder(String string,
      AuthorizationTokenManager authorizationTokenManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideHeaderBuilder(string, authorizationTokenManager));
  }
}
