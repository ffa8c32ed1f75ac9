/*
 * Keeps events in memory in an insertion-ordered map keyed by id, locked as each operation runs;
 * reinserting an id replaces its entry in place.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

// Stand-ins for the BuzzBooster SDK's Room event database (not in the vendored code): a table of
// events kept in memory, oldest fetch first.

interface EventDatabase {
    fun eventDao(): EventDao
}

data class LocalEventDto(val id: String, val createdAt: Long, val lastFetchedAt: Long) {
    fun toModel(): Event = Event(id)
}

fun Event.toLocalDto(): LocalEventDto = LocalEventDto(id, System.currentTimeMillis(), 0L)

class EventDao {
    private val events = LinkedHashMap<String, LocalEventDto>()

    fun fetchEvent(): Maybe<LocalEventDto> =
        Maybe.fromCallable<LocalEventDto> { synchronized(events) { events.values.minByOrNull { it.lastFetchedAt } } }

    fun fetchEvents(limit: Int): Single<List<LocalEventDto>> =
        Single.fromCallable { synchronized(events) { events.values.take(limit) } }

    fun fetchEventCount(): Single<Int> = Single.fromCallable { synchronized(events) { events.size } }

    fun insertEvent(list: List<LocalEventDto>): Completable =
        Completable.fromAction { synchronized(events) { list.forEach { events[it.id] = it } } }

    fun deleteEvents(ids: List<String>): Completable =
        Completable.fromAction { synchronized(events) { ids.forEach { events.remove(it) } } }

    fun deleteUntil(time: Long): Completable =
        Completable.fromAction { synchronized(events) { events.values.removeAll { it.createdAt < time } } }
}
