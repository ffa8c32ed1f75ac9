/*
 * Stores and returns the last native-to-hub trigger time by delegating to an IntervalTracker, the
 * provider's default one unless another is injected.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import intervaltracker.IntervalTrackerProvider

import com.zenvitec.buzzad.benefit.nativead.domain.NativeToHubRepository

class NativeToHubRepositoryImpl(
    private val tracker: IntervalTracker = IntervalTrackerProvider.defaultTracker
) : NativeToHubRepository {
    override fun loadLastTriggeredTimeMillis(): Long = tracker.lastTriggeredTime

    override fun saveLastTriggeredTimeMillis(timestamp: Long) {
        tracker.lastTriggeredTime = timestamp
    }
}
