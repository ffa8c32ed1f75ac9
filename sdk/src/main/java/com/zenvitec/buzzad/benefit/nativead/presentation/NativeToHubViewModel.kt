/*
 * Decides whether a native ad may lead the user to the hub by combining remote config values with
 * a last-trigger time kept in a repository. isNativeToHubReady checks the enabled flag, then the
 * ad's revenue type, then the closed interval. Because && short-circuits, the stored time is read
 * and rewritten only when the first two checks pass. Each passing interval check saves the current
 * time, so every true result starts a new closed interval. Remote values come from Rx sources
 * awaited inside suspend functions.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeToHubRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.rx2.await

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class NativeToHubViewModel {

    companion object {
        private val logTag = NativeToHubViewModel::class.simpleName.toString()
        /**
         * Matched ignoring case, so "CPI" is rejected as well.
         */
        private val disabledRevenueTypes = listOf("cpi")
    }

    internal lateinit var dataStore: DataStore

    private val repository by lazy {
        NativeToHubRepositoryImpl()
    }
    private val remoteConfig: RemoteConfigRepository = NativeRemoteConfig()

    private suspend fun awaitNativeToHubEnabled(): Boolean {
        return remoteConfig.isNativeToHubEnabled().await()
    }

    internal suspend fun getNativeToHubRoutePath(): String {
        return remoteConfig.getNativeToHubRoutePath().await()
    }

    internal suspend fun isNativeToHubReady(nativeAd: NativeAd): Boolean {
        // The interval check runs last because it saves the current time when it passes.
        return awaitNativeToHubEnabled() && isRevenueTypeAllowed(nativeAd) && checkClosedInterval()
    }

    private fun isRevenueTypeAllowed(nativeAd: NativeAd): Boolean {
        nativeAd.revenueType?.let { nativeAdRevenueType ->
            disabledRevenueTypes.forEach { revenueType ->
                if (nativeAdRevenueType.equals(revenueType, true)) {
                    BuzzLog.d(logTag, "[NTH] Disabled NTH Ads revenue Type : $nativeAdRevenueType")
                    return false
                }
            }
        }

        return true
    }

    private suspend fun checkClosedInterval(currentTimestamp: Long = System.currentTimeMillis()): Boolean {
        val lastNthTriggeredTime = repository.loadLastTriggeredTimeMillis()

        // Zero is taken as no earlier trigger, so the first call passes and stores the current
        // time.
        if (lastNthTriggeredTime == 0L) {
            saveLastTriggeredTime(currentTimestamp)
            return true
        }

        // A stored time later than now, as after the clock moves back, is reset to now instead of
        // blocking.
        if (lastNthTriggeredTime > currentTimestamp) {
            saveLastTriggeredTime(currentTimestamp)
            return true
        }

        val intervalMillis = getIntervalSec() * 1_000L

        // Example: with a 600 s interval and a trigger 100 s ago, 600000 − 100000 = 500000 ms
        // remain, so the check returns false.
        val remainMillis = intervalMillis - (currentTimestamp - lastNthTriggeredTime)
        if (remainMillis > 0) {
            BuzzLog.d(
                logTag,
                "[NTH] Closed interval NOT passed\n>>> 다시 보이기 까지 남은 시간: ${remainMillis / 1_000L} / ${intervalMillis / 1_000L} 초 <<<"
            )

            return false
        }

        saveLastTriggeredTime(currentTimestamp)
        return true
    }

    private fun saveLastTriggeredTime(value: Long) {
        repository.saveLastTriggeredTimeMillis(value)
    }

    private suspend fun getIntervalSec(): Long {
        return remoteConfig.getNativeToHubIntervalSec().await()
    }
}
