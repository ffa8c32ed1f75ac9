/*
 * Hilt module installed in SingletonComponent, so its binding lives as long as the application
 * component.
 */
package com.lorlezo.shared.di

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ServiceGenerator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** Provides the shared API, built on the app's ServiceGenerator. */
@Module
@InstallIn(SingletonComponent::class)
class MainModule {
    @Provides
    @Singleton
    fun provideService(serviceGenerator: ServiceGenerator): MainService =
        serviceGenerator.createService(MainService::class.java)
}
