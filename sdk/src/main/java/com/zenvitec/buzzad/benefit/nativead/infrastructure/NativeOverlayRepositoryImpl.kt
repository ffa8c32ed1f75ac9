/*
 * Persists native overlay state in a DataStore under three fixed string keys: the last
 * priority-content click event, the last close timestamp and the last priority-content cursor.
 * Each save writes one key and the matching load reads that same key back, so a value stays
 * available only as long as the DataStore keeps it.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayRepository

class NativeOverlayRepositoryImpl(
    private val dataStore: DataStore
) : NativeOverlayRepository {
    /**
     * The event is stored as its payload string and rebuilt through fromPayload, which receives
     * null when nothing has been saved yet.
     */
    override fun loadLastClickEvent(): PriorityContentClickEvent? =
        PriorityContentClickEvent.fromPayload(
            dataStore.get(KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT, String::class.java)
        )

    /**
     * Falls back to 0 when no close timestamp has been stored, instead of returning null.
     */
    override fun loadLastClosedTimestamp(): Long =
        dataStore.get(KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP, Long::class.java) ?: 0L

    override fun loadLastPriorityContentCursor(): String? =
        dataStore.get(KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR, String::class.java)

    override fun saveLastClickEvent(clickEvent: PriorityContentClickEvent) {
        dataStore.set(KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT, clickEvent.payload)
    }

    override fun saveLastClosedTimestamp(timestamp: Long) {
        dataStore.set(KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP, timestamp)
    }

    override fun saveLastPriorityContentCursor(cursor: String) {
        dataStore.set(KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR, cursor)
    }

    companion object {
        private const val KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLOSED_TIMESTAMP"
        private const val KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_CLICK_EVENT"
        private const val KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR =
            "com.zenvitec.buzzad.benefit.nativead.data.KEY_NATIVE_OVERLAY_LAST_PRIORITY_CONTENT_CURSOR"
    }
}
