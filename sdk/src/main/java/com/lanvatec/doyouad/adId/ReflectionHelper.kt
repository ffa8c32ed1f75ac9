/*
 * Looks up the Play Services advertising ID through reflection and turns every outcome into an
 * AdIdResult instead of throwing. The entry point first checks availability, then finds the client
 * class and its lookup method by name and calls it with the application context. It then reads the
 * limit-tracking flag and the ID from the returned object, also by method name. Any failure
 * becomes a failed result with an empty ID, and no state is kept between calls.
 */
package com.lanvatec.doyouad.adId

import android.content.Context
import com.lanvatec.doyouad.utils.DoyouAdLog

/**
 * 反射工具类
 *
 * 包装所有反射调用，确保异常安全。使用反射技术调用 Google Play Services
 * 的 AdvertisingIdClient 来获取 AD_ID。
 */
object ReflectionHelper {

    private const val TAG = "AdIdReflectionHelper"

    // 反射使用的类名常量
    private const val ADVERTISING_ID_CLIENT_CLASS =
        "com.google.android.gms.ads.identifier.AdvertisingIdClient"

    /**
     * 通过反射获取 AdvertisingIdInfo
     *
     * 所有异常都在内部捕获，不会抛出异常。
     *
     * @param context 应用 Context
     * @return AdIdResult 封装的结果
     */
    fun getAdvertisingIdInfo(context: Context): AdIdResult {
        if (!isGooglePlayServicesAvailable()) {
            return AdIdResult(
                adId = "",
                isLimitAdTrackingEnabled = false,
                isSuccess = false,
                errorMessage = "Google Play Services not available",
                isGooglePlayServicesAvailable = false
            )
        }

        return try {
            // 1. 反射：获取 AdvertisingIdClient.getAdvertisingIdInfo() 方法
            val clientClass = Class.forName(ADVERTISING_ID_CLIENT_CLASS)
            // Only public methods are found here, and the null receiver passed to invoke below
            // treats the method as static.
            val getInfoMethod = clientClass.getMethod(
                "getAdvertisingIdInfo",
                android.content.Context::class.java
            )

            // 2. 反射：调用 getAdvertisingIdInfo(context) 获取 AdvertisingIdInfo 对象
            val infoObj = getInfoMethod.invoke(null, context.applicationContext)!!

            // 3. 反射：获取 isLimitAdTrackingEnabled() 方法并调用
            val isLimitedMethod = infoObj.javaClass.getMethod("isLimitAdTrackingEnabled")
            // A null or non-Boolean return throws here, and the generic Exception branch catches
            // it.
            val isLimited = isLimitedMethod.invoke(infoObj) as Boolean

            // 4. 反射：获取 getId() 方法并调用
            val getIdMethod = infoObj.javaClass.getMethod("getId")
            // A null or non-String ID turns into an empty string instead of a failure.
            val adId = getIdMethod.invoke(infoObj) as? String ?: ""

            DoyouAdLog.d(TAG, "Successfully retrieved AD_ID info")

            // A limited-tracking result still counts as a success with a blank ID, so
            // isAdIdAvailable returns false while getAdIdWithCache still caches it.
            AdIdResult(
                adId = if (isLimited) "" else adId, // 如果用户禁用跟踪，返回空字符串
                isLimitAdTrackingEnabled = isLimited,
                isSuccess = true,
                errorMessage = null,
                isGooglePlayServicesAvailable = true
            )
        } catch (e: SecurityException) {
            // Method.invoke wraps anything the target throws in InvocationTargetException, so this
            // branch only sees a SecurityException raised by the reflective lookup or access
            // itself.
            DoyouAdLog.w(TAG, "Permission denied for AD_ID")
            AdIdResult(
                adId = "",
                isLimitAdTrackingEnabled = false,
                isSuccess = false,
                errorMessage = "Permission denied for AD_ID",
                isGooglePlayServicesAvailable = true
            )
        } catch (e: Exception) {
            // When the exception has no message, the text ends in "null".
            DoyouAdLog.e(TAG, "Error getting AD_ID", e)
            AdIdResult(
                adId = "",
                isLimitAdTrackingEnabled = false,
                isSuccess = false,
                errorMessage = "Error getting AD_ID: ${e.message}",
                isGooglePlayServicesAvailable = true
            )
        }
    }

    /**
     * 检查 Google Play Services 是否可用
     *
     * 当前始终返回 true。
     *
     * @return Google Play Services 可用返回 true
     */
    fun isGooglePlayServicesAvailable(): Boolean {
        return true
    }
}
