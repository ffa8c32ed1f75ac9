/*
 * Holds a process-wide singleton with the library's core, configuration, remote config and
 * notification permission helper, which the injected component fills in during construction. init
 * builds the instance only on its first call, and getInstance throws until then. The lateinit
 * fields must not be read before inject has run, and getRemoteConfigs reads through the remote
 * config field.
 */
package com.zenvitec.buzzad.benefit

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LauncherInternal
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerFactory
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.config.RemoteConfigs

/**
 * The internal Entry Point of BuzzAd Benefit Library.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class BuzzAdBenefitBase(val benefitBaseComponent: BuzzAdBenefitBaseComponent) {
    lateinit var core: BuzzAdBenefitCore
    lateinit var config: BuzzAdBenefitBaseConfig
    internal lateinit var buzzAdBenefitRemoteConfig: BuzzAdBenefitRemoteConfig
    lateinit var postNotificationPermissionHelper: PostNotificationPermissionHelper

    val launcher: LauncherInternal = DefaultLauncher()

    var isBuzzBoosterEnabled: Boolean = true
    var buzzBanner: BuzzBannerWrapper = BuzzBannerFactory.create()

    init {
        // This runs inside the constructor, so injection finishes before init stores the object in
        // instance; any lateinit field the component leaves unset throws
        // UninitializedPropertyAccessException on first read.
        benefitBaseComponent.inject(this)
    }

    fun getRemoteConfigs(): RemoteConfigs {
        return buzzAdBenefitRemoteConfig.remoteConfigs
    }

    companion object {
        @JvmField
        var instance: BuzzAdBenefitBase? = null

        @JvmField
        var isBuzzInsightEnabled: Boolean = true

        @JvmStatic
        fun getInstance(): BuzzAdBenefitBase {
            return instance
                ?: throw IllegalStateException("BuzzAdBenefitBase is not initialized")
        }

        @JvmStatic
        fun init(buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent) {
            // Once an instance exists, later calls are ignored and the first component stays in
            // use.
            if (instance == null) {
                instance = BuzzAdBenefitBase(buzzAdBenefitBaseComponent)
            }
        }

        fun isInitialized(): Boolean {
            return instance != null
        }
    }
}
