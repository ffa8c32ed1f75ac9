package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterfaceInternal

/**
 * Abstract class for launching item's landing Urls
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class LauncherInternal {
    /**
     * Launch landing page of BuzzAd Item.
     *
     * @param context Context for launching an intent.
     * @param launchInfo LaunchInfo object received with native content units.
     * @param listener Event callbacks.
     * @param javascriptInterfaces Custom JavascriptInterface implementations to be added to the WebView.
     */
    open fun launch(
        context: Context,
        launchInfo: LaunchInfo,
        listener: LauncherEventListener? = null,
        javascriptInterfaces: List<Class<out BuzzAdJavascriptInterfaceInternal>>? = null
    ) {
    }

    /**
     * The base launch body is empty, so a subclass that does not override it never calls any of
     * these.
     */
    interface LauncherEventListener {
        fun onOtherAppLaunched(launcher: LauncherInternal, launchInfo: LaunchInfo)
        fun onLandingSucceeded(launcher: LauncherInternal, launchInfo: LaunchInfo)
        fun onLandingFailed(launcher: LauncherInternal, launchInfo: LaunchInfo, status: Status)
    }

    /**
     * Passed only to onLandingFailed, to tell a failed page load from an unmet landing condition.
     */
    enum class Status {
        PageLoadFailed, LandingConditionNotSatisfied
    }

    companion object {
        private const val TAG = "Launcher"
    }
}
