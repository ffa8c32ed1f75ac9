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
 * Provides the app's ServiceGenerator, pointed at the API server named by the base_url setting,
 * and the Panel Now API built on it.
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
            API_VERSION,
            SERVICE,
            CLIENT_ID,
            APP_SECRET,
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: "",
            APP_NAME
        )
    }

    @Provides
    @Singleton
    fun providePanelNowService(serviceGenerator: ServiceGenerator): PanelNowService =
        serviceGenerator.createService(PanelNowService::class.java)

    companion object {
        const val API_VERSION = "1"
        const val SERVICE = "/panelnow"
        const val CLIENT_ID = "YOUR_CLIENT_ID"
        const val APP_SECRET = "YOUR_APP_SECRET"
        const val APP_NAME = "PanelNow"
    }
}
