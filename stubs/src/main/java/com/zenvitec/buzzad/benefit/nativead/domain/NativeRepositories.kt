/*
 * Interfaces only, with no implementations: paired loads and saves, plus one auto-refresh query.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import io.reactivex.Single

// Stand-ins for the BuzzAd SDK's native-ad repositories (not in the vendored code).

interface NativeOverlayRepository {
    fun loadLastClickEvent(): PriorityContentClickEvent?
    fun loadLastClosedTimestamp(): Long
    fun loadLastPriorityContentCursor(): String?
    fun saveLastClickEvent(clickEvent: PriorityContentClickEvent)
    fun saveLastClosedTimestamp(timestamp: Long)
    fun saveLastPriorityContentCursor(cursor: String)
}

interface NativeToHubRepository {
    fun loadLastTriggeredTimeMillis(): Long
    fun saveLastTriggeredTimeMillis(timestamp: Long)
}

interface RemoteConfigRepository {
    fun isAutoRefreshEnabled(): Single<Boolean>
}
