/*
 * Builds PanelNowService for the Dagger graph. Each get pulls a ServiceGenerator from its provider
 * and passes it, with the module, to the static providePanelNowService. That static method can
 * also be called directly without a factory instance. It throws a NullPointerException if the
 * module returns null.
 */
package com.lorlezo.panelnow.di;

import com.lorlezo.panelnow.api.PanelNowService;
import com.lorlezo.shared.http.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides PanelNowService by asking PanelNowModule for it, with the ServiceGenerator from its
 * provider.
 */
public final class PanelNowModule_ProvidePanelNowServiceFactory implements Factory<PanelNowService> {
    private final PanelNowModule module;
    private final Provider<ServiceGenerator> serviceGeneratorProvider;

    public PanelNowModule_ProvidePanelNowServiceFactory(PanelNowModule module, Provider<ServiceGenerator> provider) {
        this.module = module;
        this.serviceGeneratorProvider = provider;
    }

    public static PanelNowModule_ProvidePanelNowServiceFactory create(PanelNowModule module, Provider<ServiceGenerator> provider) {
        return new PanelNowModule_ProvidePanelNowServiceFactory(module, provider);
    }

    public static PanelNowService providePanelNowService(PanelNowModule module, ServiceGenerator serviceGenerator) {
        return Preconditions.checkNotNullFromProvides(module.providePanelNowService(serviceGenerator));
    }

    @Override
    public PanelNowService get() {
        // The factory keeps no instance of its own, so every get asks the provider and the module
        // again.
        return providePanelNowService(this.module, this.serviceGeneratorProvider.get());
    }
}
