/*
 * Supplies AuthorizationTokenManager objects to Dagger from two providers, a Context and a String.
 * get() reads both providers on each call, in that order, and newInstance passes them to the
 * constructor in the same order, so every get() call builds a new manager from whatever the two
 * providers yield at that moment.
 */
package com.zenvitec.booster.internal.library.network.authorization;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthorizationTokenManager_Factory implements Factory<AuthorizationTokenManager> {
  public final Provider<Context> contextProvider;

  public final Provider<String> stringProvider;

  public AuthorizationTokenManager_Factory(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AuthorizationTokenManager get() {
    return newInstance(contextProvider.get(), stringProvider.get());
  }

  public static AuthorizationTokenManager_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    return new AuthorizationTokenManager_Factory(contextProvider, stringProvider);
  }

  public static AuthorizationTokenManager newInstance(Context context, String string) {
    return new AuthorizationTokenManager(context, string);
  }
}
