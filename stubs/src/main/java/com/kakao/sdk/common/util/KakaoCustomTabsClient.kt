// Stand-in for the Kakao SDK's KakaoCustomTabsClient (com.kakao.sdk:v2-common, not served): opens a web page in a
// Custom Tab of the default browser (openWithDefault) or in any browser (open).
package com.kakao.sdk.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object KakaoCustomTabsClient {
    /** @throws UnsupportedOperationException when no browser offers Custom Tabs */
    fun openWithDefault(context: Context, uri: Uri) {
        CustomTabsClient.getPackageName(context, null)
            ?: throw UnsupportedOperationException("No browser supports Custom Tabs")
        CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }

    /** @throws ActivityNotFoundException when nothing can show the page */
    fun open(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
