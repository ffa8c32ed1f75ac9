package com.lorlezo.panelnow.di

import com.blankj.utilcode.util.Utils
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.shared.http.ServiceGenerator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the app's ServiceGenerator, set up from the API settings (res/values/config.xml: the
 * server's base_url, client and app), and the Panel Now API built on it.
 */
@Module
@InstallIn(SingletonComponent::class)
class PanelNowModule {
    @Provides
    @Singleton
    fun provideServiceGenerator(): ServiceGenerator {
        val app = Utils.getApp()
        return ServiceGenerator(
            app.getString(R.string.base_url),
            app.getString(R.string.api_version),
            app.getString(R.string.api_service),
            app.getString(R.string.client_id),
            app.getString(R.string.app_secret),
            app.getString(R.string.app_version),
            app.getString(R.string.app_name)
        )
    }

    @Provides
    @Singleton
    fun providePanelNowService(serviceGenerator: ServiceGenerator): PanelNowService =
        serviceGenerator.createService(PanelNowService::class.java)
}
