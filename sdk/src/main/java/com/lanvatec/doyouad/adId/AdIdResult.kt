package com.lanvatec.doyouad.adId

/**
 * AD_ID 获取结果
 *
 * 包含 AD_ID 值、用户跟踪限制状态和可能的错误信息。
 *
 * @property adId AD_ID 字符串（如果 isLimitAdTrackingEnabled 为 true，则为空字符串）
 * @property isLimitAdTrackingEnabled 用户是否禁用了广告跟踪
 * @property isSuccess 是否成功获取
 * @property errorMessage 错误信息（如果获取失败）
 * @property isGooglePlayServicesAvailable Google Play Services 是否可用
 */
data class AdIdResult(
    val adId: String,
    val isLimitAdTrackingEnabled: Boolean,
    val isSuccess: Boolean,
    val errorMessage: String? = null,
    val isGooglePlayServicesAvailable: Boolean = false
) {
    /**
     * 检查 AD_ID 是否可用
     *
     * @return 如果成功获取且用户未禁用跟踪，则返回 true
     */
    fun isAdIdAvailable(): Boolean {
        // isSuccess alone is not enough: limited tracking yields isSuccess true with an empty
        // adId.
        return isSuccess && adId.isNotEmpty() && !isLimitAdTrackingEnabled
    }

    override fun toString(): String {
        // The identifier is masked, so logging a result never prints the raw AD_ID.
        return "AdIdResult(adId=${if (adId.isNotEmpty()) "[AVAILABLE]" else "[EMPTY]"}, " +
                "isLimitAdTrackingEnabled=$isLimitAdTrackingEnabled, " +
                "isSuccess=$isSuccess, " +
                "isGooglePlayServicesAvailable=$isGooglePlayServicesAvailable)"
    }
}
