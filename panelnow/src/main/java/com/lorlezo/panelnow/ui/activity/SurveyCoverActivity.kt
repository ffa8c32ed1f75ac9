/*
 * Opens a survey URL in a Custom Tab, an external browser or the inherited web page, chosen by
 * whether a Custom Tabs service could be bound and by the survey_number prefix. onCreate builds
 * the helper, onStart binds the service and records success, and onStop unbinds it. When
 * answerSurvey hands the URL to a tab or browser it sets a flag, so onResume finishes this screen
 * once the user returns.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.customtabs.CustomTabActivityHelper

class SurveyCoverActivity : com.lorlezo.shared.ui.activity.SurveyCoverActivity() {

    private var canUseCustomTabs = false
    private lateinit var customTabActivityHelper: CustomTabActivityHelper
    private var isCustomTabOrBrowserOpened = false

    override fun answerSurvey(url: String?) {
        // Any "p000_cookie" number also starts with "p000_", so a cookie survey still reaches the
        // browser branch.
        val cookie = survey_number.startsWith("p000_cookie")
        val showBrowser = survey_number.startsWith("p000_")

        // Example: "p000_cookie1" with a bound service skips the tab and opens the browser;
        // "p000_x" opens a tab; "abc" falls through to goWebPage.
        when {
            canUseCustomTabs && !cookie -> {

                val colorScheme = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(this, R.color.colorTheme))
                    .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorTheme))
                    .build()

                // Set before launching, so the next onResume closes this cover screen.
                isCustomTabOrBrowserOpened = true

                val customTabsIntent = CustomTabsIntent.Builder(customTabActivityHelper.session)
                    .setShowTitle(true)
                    .setDefaultColorSchemeParams(colorScheme)
                    .build()

                CustomTabActivityHelper.openCustomTab(
                    this, customTabsIntent, Uri.parse(url), null
                )
            }
            showBrowser -> {
                isCustomTabOrBrowserOpened = true
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(browserIntent)
            }
            else -> goWebPage(url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTabActivityHelper = CustomTabActivityHelper()
        customTabActivityHelper.setConnectionCallback(null)
    }

    override fun onResume() {
        super.onResume()
        // Returning from the tab or browser ends this screen instead of showing the cover again.
        if (isCustomTabOrBrowserOpened) finish()
    }

    override fun onStart() {
        super.onStart()
        // canUseCustomTabs turns true only if binding succeeds; otherwise the Custom Tab branch is
        // never taken.
        if (customTabActivityHelper.bindCustomTabsService(this)) {
            canUseCustomTabs = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (canUseCustomTabs) {
            customTabActivityHelper.unbindCustomTabsService(this)
        }
    }
}
