package com.lorlezo.panelnow.customtabs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Keeps the connection to the device's Custom Tabs browser while a screen is started, so pages
 * (surveys) open in a Custom Tab of that browser; without one they open elsewhere.
 */
class CustomTabActivityHelper {

    interface ConnectionCallback {
        fun onCustomTabsConnected()
        fun onCustomTabsDisconnected()
    }

    /** Opens a page when no Custom Tabs browser is there. */
    interface CustomTabFallback {
        fun openUri(activity: Activity, uri: Uri)
    }

    private var client: CustomTabsClient? = null
    private var connection: CustomTabsServiceConnection? = null
    private var callback: ConnectionCallback? = null
    private var customTabsSession: CustomTabsSession? = null

    /** The session pages are opened in; null until the browser is connected. */
    val session: CustomTabsSession?
        get() {
            if (customTabsSession == null) customTabsSession = client?.newSession(null)
            return customTabsSession
        }

    fun setConnectionCallback(callback: ConnectionCallback?) {
        this.callback = callback
    }

    /** Connects to the Custom Tabs browser; false when the device has none. */
    fun bindCustomTabsService(activity: Activity): Boolean {
        if (client != null) return true
        val browser = CustomTabsClient.getPackageName(activity, null) ?: return false
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
                client = customTabsClient
                customTabsClient.warmup(0)
                callback?.onCustomTabsConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                client = null
                customTabsSession = null
                callback?.onCustomTabsDisconnected()
            }
        }
        connection = serviceConnection
        return CustomTabsClient.bindCustomTabsService(activity, browser, serviceConnection)
    }

    fun unbindCustomTabsService(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        connection = null
        client = null
        customTabsSession = null
    }

    companion object {
        /** Opens uri in the Custom Tabs browser, else through fallback, else in any app that views it. */
        @JvmStatic
        fun openCustomTab(activity: Activity, intent: CustomTabsIntent, uri: Uri, fallback: CustomTabFallback?) {
            val browser = CustomTabsClient.getPackageName(activity, null)
            when {
                browser != null -> {
                    intent.intent.setPackage(browser)
                    intent.launchUrl(activity, uri)
                }
                fallback != null -> fallback.openUri(activity, uri)
                else -> activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
}
