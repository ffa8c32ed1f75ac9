package com.lanvatec.doyouad.adId

/**
 * 简单回调接口：仅返回 AD_ID 值
 */
interface SimpleAdIdCallback {

    /**
     * AD_ID 获取回调
     *
     * @param adId AD_ID 字符串
     */
    fun onAdId(adId: String)
}
