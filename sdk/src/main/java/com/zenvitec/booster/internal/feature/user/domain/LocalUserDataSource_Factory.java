/*
 * Builds LocalUserDataSource objects for Dagger from a SharedPreferences provider: get() pulls the
 * preferences from the provider and hands them to newInstance, which calls the constructor, so
 * each get() call yields a new data source.
 */
package com.zenvitec.booster.internal.feature.user.domain;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalUserDataSource_Factory implements Factory<LocalUserDataSource> {
  public final Provider<SharedPreferences> preferencesProvider;

  public LocalUserDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocalUserDataSource get() {
    return newInstance(preferencesProvider.get());
  }

  public static LocalUserDataSource_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new LocalUserDataSource_Factory(preferencesProvider);
  }

  public static LocalUserDataSource newInstance(SharedPreferences preferences) {
    return new LocalUserDataSource(preferences);
  }
}
