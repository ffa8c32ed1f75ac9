/*
 * Supplies ActivityNavigator objects to Dagger: get() reads a Context from the provider and passes
 * it to newInstance, which calls the constructor, so every get() call builds a new navigator,
 * while create() only wraps the provider.
 */
package com.zenvitec.booster.internal.library.android;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ActivityNavigator_Factory implements Factory<ActivityNavigator> {
  public final Provider<Context> contextProvider;

  public ActivityNavigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityNavigator get() {
    return newInstance(contextProvider.get());
  }

  public static ActivityNavigator_Factory create(Provider<Context> contextProvider) {
    return new ActivityNavigator_Factory(contextProvider);
  }

  public static ActivityNavigator newInstance(Context context) {
    return new ActivityNavigator(context);
  }
}
