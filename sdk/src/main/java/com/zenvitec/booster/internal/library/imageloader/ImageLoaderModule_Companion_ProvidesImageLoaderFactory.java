/*
 * Exposes ImageLoaderModule.Companion.providesImageLoader to Dagger as a Factory. The factory
 * holds no state, so create() returns one shared instance from InstanceHolder, and get() forwards
 * to providesImageLoader, which throws a NullPointerException if the module method returns null.
 */
package com.zenvitec.booster.internal.library.imageloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderModule_Companion_ProvidesImageLoaderFactory implements Factory<ImageLoader> {
  @Override
  public ImageLoader get() {
    return providesImageLoader();
  }

  public static ImageLoaderModule_Companion_ProvidesImageLoaderFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static ImageLoader providesImageLoader() {
    return Preconditions.checkNotNullFromProvides(ImageLoaderModule.Companion.providesImageLoader());
  }

  public abstract static class InstanceHolder {
    public static final ImageLoaderModule_Companion_ProvidesImageLoaderFactory INSTANCE = new ImageLoaderModule_Companion_ProvidesImageLoaderFactory();
  }
}
