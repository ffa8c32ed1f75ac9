/*
 * Builds a user-agent string from an app name, version and the running device's build fields, with
 * getUserAgentName wrapping getDeviceInfo's text in parentheses after getAppNameAndVersion's text.
 */
package com.lorlezo.shared.util

import android.os.Build

class StringUtils {
    companion object {
        fun getUserAgentName(version: String, appName: String): String {
            // Gives "appName/version (Android: ...; MODEL:...; ...;)".
            return getAppNameAndVersion(version, appName) + " (" + getDeviceInfo() + ")"
        }

        /**
         * Inputs are joined as given, with no trimming or escaping; appName "Panel" and version
         * "1.2" give "Panel/1.2".
         */
        fun getAppNameAndVersion(version: String, appName: String): String {
            return "$appName/$version"
        }

        /**
         * Build fields are read on every call, and each field ends with a semicolon, including the
         * last.
         */
        fun getDeviceInfo(): String {
            val userAgentName = ("Android: "
                    + Build.VERSION.RELEASE
                    + "; MODEL:"
                    + Build.MODEL
                    + "; PRODUCT:"
                    + Build.PRODUCT
                    + "; MANUFACTURER:"
                    + Build.MANUFACTURER
                    + ";")
            // Removes only characters in U+4E00–U+9FA5 from the build fields. Other non-ASCII text
            // stays.
            return userAgentName.replace("[\\u4e00-\\u9fa5]".toRegex(), "")
        }
    }
}
