/*
 * Supplies MainService to Dagger by calling MainModule.provideService with a ServiceGenerator
 * taken from its provider. get() pulls that ServiceGenerator and calls the static provideService,
 * the same path direct callers use.
 */
package com.lorlezo.shared.di;

import com.lorlezo.shared.api.MainService;
import com.lorlezo.shared.http.ServiceGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideServiceFactory implements Factory<MainService> {
    private final MainModule module;
    private final Provider<ServiceGenerator> serviceGeneratorProvider;

    public MainModule_ProvideServiceFactory(MainModule mainModule, Provider<ServiceGenerator> provider) {
        this.module = mainModule;
        this.serviceGeneratorProvider = provider;
    }

    public static MainModule_ProvideServiceFactory create(MainModule mainModule, Provider<ServiceGenerator> provider) {
        return new MainModule_ProvideServiceFactory(mainModule, provider);
    }

    public static MainService provideService(MainModule mainModule, ServiceGenerator serviceGenerator) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null MainService never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(mainModule.provideService(serviceGenerator));
    }

    @Override
    public MainService get() {
        return provideService(this.module, (ServiceGenerator) this.serviceGeneratorProvider.get());
    }
}
