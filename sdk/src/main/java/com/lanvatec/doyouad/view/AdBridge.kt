/*
 * Takes an ad result from the page's JavaScript and, on the main thread, maps it to SUCCESS or
 * FAIL. On failure it sets binding.c's padding to zero, then passes the result to the listener.
 */
package com.lanvatec.doyouad.view

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.lanvatec.doyouad.databinding.AdviewLayoutBinding

class AdBridge(private val adEventListener: AdView.AdEventListener?, private val binding: AdviewLayoutBinding, private val adActivity: Activity?) {
    @JavascriptInterface
    fun result(result: String, msg: String) {
        Handler(Looper.getMainLooper()).post {
            // Any value other than exactly "success", including a different letter case, counts as
            // FAIL.
            val adResult = if (result == "success") {
                AdResult.SUCCESS
            } else {
                AdResult.FAIL
            }

            if (adResult == AdResult.FAIL) {
                adActivity?.runOnUiThread { binding.c.setPadding(0, 0, 0, 0) }
            }

            adEventListener?.result(adResult, msg)
        }
    }
}
