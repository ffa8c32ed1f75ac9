package com.lorlezo.shared.di;

import com.lorlezo.shared.api.MainService;
import com.lorlezo.shared.http.ServiceGenerator;

import of.a_2;

import ud.b_2;
import ud.e;

/**
 * Provides MainService by asking MainModule for it, and resolves the ServiceGenerator dependency
 * from its provider each time.
 */
public final class MainModule_ProvideServiceFactory implements b_2 {
    private final MainModule module;
    private final a_2 serviceGeneratorProvider;

    public MainModule_ProvideServiceFactory(MainModule mainModule, a_2 provider) {
        this.module = mainModule;
        this.serviceGeneratorProvider = provider;
    }

    public static MainModule_ProvideServiceFactory create(MainModule mainModule, a_2 provider) {
        return new MainModule_ProvideServiceFactory(mainModule, provider);
    }

    public static MainService provideService(MainModule mainModule, ServiceGenerator serviceGenerator) {
        return (MainService) e.f(mainModule.provideService(serviceGenerator));
    }

    @Override
    public MainService get() {
        // Every get() calls the module again and caches nothing here, so any sharing of one
        // instance must come from the module or the provider.
        return provideService(this.module, (ServiceGenerator) this.serviceGeneratorProvider.get());
    }
}
