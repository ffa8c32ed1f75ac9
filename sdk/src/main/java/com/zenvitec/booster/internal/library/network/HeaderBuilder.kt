/*
 * Builds the HTTP header map for SDK requests. Device, app and SDK details are gathered on first
 * use and cached, and each call then copies that cache and adds the current Authorization value.
 * getHeaders is the only public entry, and it needs a Context to read the package name, package
 * info and device UUID.
 */
package com.zenvitec.booster.internal.library.network

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.zenvitec.booster.internal.library.network.authorization.AuthorizationTokenManager
import com.zenvitec.booster.internal.library.network.di.UnitId
import com.zenvitec.lib.header.UuidUtil

import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class HeaderBuilder(
    private val sdkVersionName: String,
    private val sdkBuildNumber: Int,
    @UnitId
    private val unitId: String?,
    private val authorizationTokenManager: AuthorizationTokenManager,
) {

    /**
     * Each constant carries its wire name, and toString is overridden so
     * HeaderKey.SdkVersion.toString() gives "BuzzBooster-SDK-Version" instead of the constant's
     * name.
     */
    enum class HeaderKey(private val key: String) {
        Authorization("Authorization"),
        BuzzUUID("Buzz-UUID"),
        AppName("app_name"),
        AppVersion("app_version"),
        AppVersionCode("app_version_code"),
        OsVersion("os_version"),
        SdkVersion("BuzzBooster-SDK-Version"),
        SdkBuildNumber("BuzzBooster-SDK-Build-Number"),
        Timezone("timezone"),
        UnitId("unitId"),
        Locale("locale"),
        ;

        override fun toString(): String {
            return key
        }
    }

    /**
     * This is null until the first getCommonHeaders call. After that, the same map is returned for
     * the life of the instance, whatever context, locale or timezone later calls see.
     */
    private var headerCache: Map<String, String>? = null

    private fun getAppName(context: Context): String {
        return context.packageName
    }

    private fun getAppVersion(context: Context): String {
        val packageName = context.packageName
        // API 33 and later take PackageInfoFlags, while older releases use the deprecated int-flag
        // overload. Both pass no extra flags.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(packageName, 0)
        }
        return packageInfo.versionName ?: ""
    }

    private fun getAppVersionCode(context: Context): String {
        val packageName = context.packageName
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(packageName, 0)
        }
        // From API 28 the long version code is used, which also holds versionCodeMajor in its
        // upper 32 bits. Older releases only offer the int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.longVersionCode.toString()
        }
        @Suppress("DEPRECATION")
        return packageInfo.versionCode.toString()
    }

    private fun getCommonHeaders(context: Context): Map<String, String> {
        if (headerCache != null) return headerCache!!

        val headers = HashMap<String, String>()
        headers[HeaderKey.BuzzUUID.toString()] = UuidUtil.getUuid(context)
        headers[HeaderKey.AppName.toString()] = getAppName(context)
        headers[HeaderKey.AppVersion.toString()] = getAppVersion(context)
        headers[HeaderKey.AppVersionCode.toString()] = getAppVersionCode(context)
        headers[HeaderKey.OsVersion.toString()] = Build.VERSION.SDK_INT.toString()
        headers[HeaderKey.SdkVersion.toString()] = sdkVersionName
        headers[HeaderKey.SdkBuildNumber.toString()] = sdkBuildNumber.toString()
        headers[HeaderKey.Timezone.toString()] = buildTimezone()
        // The unitId header is present only when a unit id was injected. Otherwise the key is left
        // out, not set to empty.
        unitId?.let {
            headers[HeaderKey.UnitId.toString()] = it
        }
        headers[HeaderKey.Locale.toString()] = buildLocale()

        headerCache = headers
        return headers
    }

    private fun buildHeaders(context: Context): Map<String, String> {
        // Copying keeps the Authorization entry out of the cache. The token is read fresh on each
        // call, so a new token applies without a rebuild, and with no token the value is "".
        val headers = HashMap(getCommonHeaders(context))
        headers[HeaderKey.Authorization.toString()] = authorizationTokenManager.getAuthorization()

        return headers
    }

    fun getHeaders(context: Context): Map<String, String> {
        return buildHeaders(context)
    }

    private fun buildLocale(): String {
        // Joins language and country, so "en" and "US" give "en-US", and a locale without a
        // country gives "en-".
        return Locale.getDefault().language + "-" + Locale.getDefault().country
    }

    private fun buildTimezone(): String {
        return TimeZone.getDefault().id
    }
}
