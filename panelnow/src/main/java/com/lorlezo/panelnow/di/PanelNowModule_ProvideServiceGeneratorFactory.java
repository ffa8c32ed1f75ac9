/*
 * Builds the ServiceGenerator for Dagger. get delegates to the static provideServiceGenerator,
 * which calls the module and throws a NullPointerException if the module returns null. The factory
 * holds only the module and keeps no result, so each get calls the module anew.
 */
package com.lorlezo.panelnow.di;

import com.lorlezo.shared.http.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the ServiceGenerator by asking PanelNowModule for it.
 */
public final class PanelNowModule_ProvideServiceGeneratorFactory implements Factory<ServiceGenerator> {
    private final PanelNowModule module;

    public PanelNowModule_ProvideServiceGeneratorFactory(PanelNowModule module) {
        this.module = module;
    }

    public static PanelNowModule_ProvideServiceGeneratorFactory create(PanelNowModule module) {
        return new PanelNowModule_ProvideServiceGeneratorFactory(module);
    }

    public static ServiceGenerator provideServiceGenerator(PanelNowModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideServiceGenerator());
    }

    @Override
    public ServiceGenerator get() {
        return provideServiceGenerator(this.module);
    }
}
