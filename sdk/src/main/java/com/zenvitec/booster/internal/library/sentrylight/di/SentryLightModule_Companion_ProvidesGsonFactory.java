/*
 * Wraps SentryLightModule.Companion.providesGson as a stateless Dagger Factory; create() returns
 * the one shared InstanceHolder instance and get() forwards to providesGson, which throws a
 * NullPointerException if the module returns a null Gson.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SentryLightModule_Companion_ProvidesGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static SentryLightModule_Companion_ProvidesGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    return Preconditions.checkNotNullFromProvides(SentryLightModule.Companion.providesGson());
  }

  public abstract static class InstanceHolder {
    public static final SentryLightModule_Companion_ProvidesGsonFactory INSTANCE = new SentryLightModule_Companion_ProvidesGsonFactory();
  }
}
