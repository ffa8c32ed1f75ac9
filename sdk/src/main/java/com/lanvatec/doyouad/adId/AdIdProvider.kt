package com.lanvatec.doyouad.adId

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.lanvatec.doyouad.utils.DoyouAdLog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * AD_ID 提供者
 *
 * 使用反射机制调用 Google Play Services 获取 AD_ID。
 *
 * 使用示例：
 * ```
 * // 同步获取（阻塞调用，不推荐在主线程调用）
 * val result = AdIdProvider.getAdIdSync(context)
 *
 * // 异步获取（带缓存）
 * AdIdProvider.getAdIdWithCache(context, object : AdIdCallback {
 *     override fun onResult(result: AdIdResult) {
 *         if (result.isSuccess && !result.isLimitAdTrackingEnabled) {
 *             // 使用 result.adId
 *         }
 *     }
 * })
 * ```
 */
object AdIdProvider {

    private const val TAG = "AdIdProvider"

    // 线程池：单线程，避免并发问题
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "$TAG-Thread").apply {
            // Daemon thread, so a pending AD_ID fetch never keeps the process from exiting.
            isDaemon = true
        }
    }

    // 主线程 Handler：用于异步回调
    private val mainHandler = Handler(Looper.getMainLooper())

    // 缓存：保存最后一次成功的结果
    @Volatile
    private var cachedResult: AdIdResult? = null
    private var cacheTimestamp: Long = 0

    // 缓存有效期：5 分钟
    private const val CACHE_DURATION = 5 * 60 * 1000L

    /**
     * 同步获取 AD_ID
     *
     * **注意**：此方法为阻塞调用，不应在主线程调用！在主线程调用时仅记录警告。
     *
     * @param context 应用 Context
     * @return AD_ID 结果
     */
    @WorkerThread
    fun getAdIdSync(context: Context): AdIdResult {
        DoyouAdLog.d(TAG, "Getting AD_ID synchronously...")

        // 检查是否在主线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DoyouAdLog.w(TAG, "getAdIdSync() called on main thread. This may block UI!")
        }

        return ReflectionHelper.getAdvertisingIdInfo(context)
    }

    /**
     * 异步获取 AD_ID（带缓存支持）
     *
     * - 如果缓存有效，立即返回缓存结果
     * - 如果缓存无效，在后台获取新值，成功后更新缓存
     *
     * @param context 应用 Context
     * @param callback 回调接口
     * @param useCache 是否使用缓存，默认为 true
     * @return Future 对象
     */
    fun getAdIdWithCache(
        context: Context,
        callback: AdIdCallback,
        useCache: Boolean = true
    ): Future<*> {
        // 检查缓存
        if (useCache) {
            val cached = cachedResult
            val now = System.currentTimeMillis()

            // Only successful results are reused, so a failure is retried on every call. Age is in
            // milliseconds against 300000: a result cached at t=0 is served until t=299999.
            if (cached != null && cached.isSuccess && (now - cacheTimestamp) < CACHE_DURATION) {
                DoyouAdLog.d(TAG, "Returning cached AD_ID")

                // A cache hit is still posted rather than called inline, so onResult always runs
                // on the main thread, after this method returns.
                mainHandler.post {
                    callback.onResult(cached)
                }

                // 返回一个空任务的 Future
                return executor.submit { }
            }
        }

        // 缓存无效，重新获取
        return executor.submit {
            val result = getAdIdSync(context)

            // 更新缓存
            if (result.isSuccess && useCache) {
                cachedResult = result
                cacheTimestamp = System.currentTimeMillis()
            }

            // 在主线程执行回调
            mainHandler.post {
                callback.onResult(result)
            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        DoyouAdLog.d(TAG, "Clearing AD_ID cache")
        cachedResult = null
        cacheTimestamp = 0
    }

    /**
     * 清除缓存并关闭线程池
     */
    fun cleanup() {
        DoyouAdLog.d(TAG, "Cleaning up AdIdProvider resources")
        clearCache()

        try {
            if (!executor.isShutdown) {
                // shutdown() lets queued fetches finish and post their callbacks, but rejects
                // every later getAdIdWithCache call.
                executor.shutdown()
            }
        } catch (e: Exception) {
            DoyouAdLog.e(TAG, "Error during cleanup", e)
        }
    }
}
