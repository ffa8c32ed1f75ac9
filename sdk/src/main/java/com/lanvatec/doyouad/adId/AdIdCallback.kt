package com.lanvatec.doyouad.adId

/**
 * 回调接口：用于异步获取 AD_ID
 *
 * 回调方法将在主线程中执行，方便进行 UI 更新。
 */
interface AdIdCallback {

    /**
     * AD_ID 获取成功或失败时的回调
     *
     * @param result 包含 AD_ID 和跟踪限制状态的结果对象
     */
    fun onResult(result: AdIdResult)
}
