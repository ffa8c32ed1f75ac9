/*
 * Removes every WebView cookie, but only when some exist, using the removal call suited to the
 * platform level.
 */
package com.lorlezo.mobile.util;

import android.os.Build;
import android.webkit.CookieManager;

public class CookieUtils {
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieManager.hasCookies()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, removal runs asynchronously. The null callback means
                // completion is not reported.
                cookieManager.removeAllCookies(null);
            } else {
                cookieManager.removeAllCookie();
            }
        }
    }
}
