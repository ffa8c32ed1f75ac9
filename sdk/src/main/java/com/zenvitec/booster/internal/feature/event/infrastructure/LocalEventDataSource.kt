package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * @property eventDatabase [EventDatabase]
 */
internal class LocalEventDataSource(private val eventDatabase: EventDatabase) {
    private val eventDao: EventDao get() = eventDatabase.eventDao()

    /**
     * 저장된 이벤트 하나를 반환하고, 해당 이벤트의 조회 시각을 현재 시각으로 갱신합니다.
     * @return 저장된 이벤트
     */
    fun fetchEvent(): Maybe<Event> {
        // When nothing is stored, the Maybe completes empty and no write happens.
        return eventDao.fetchEvent()
            .flatMap {
                // The row is written back with lastFetchedAt set to now, but the row as originally
                // read, with the old timestamp, is what gets emitted.
                eventDao.insertEvent(listOf(it.copy(lastFetchedAt = System.currentTimeMillis())))
                    .andThen(Maybe.just(it))
            }
            .map { it.toModel() }
    }

    /**
     * 저장된 이벤트를 최대 [MAX_EVENTS_COUNT]개까지 반환합니다.
     * @return 저장된 이벤트 목록
     */
    fun fetchEvents(): Single<List<Event>> {
        // At most 300 rows are returned, even if more are stored.
        return eventDao.fetchEvents(MAX_EVENTS_COUNT)
            .flatMap { Observable.fromIterable(it).map { localEvent -> localEvent.toModel() }.toList() }
    }

    /**
     * 저장된 이벤트의 갯수를 반환합니다.
     * @return 저장된 이벤트의 갯수를 반환합니다.
     */
    fun fetchEventCount(): Single<Int> {
        return eventDao.fetchEventCount()
    }

    /**
     * 이벤트를 저장합니다.
     * @param events 추가할 이벤트
     */
    fun insertEvents(events: Collection<Event>): Completable {
        return eventDao.insertEvent(events.map { event -> event.toLocalDto() })
    }

    /**
     * 이벤트를 삭제합니다.
     * @param events 삭제할 이벤트
     */
    fun deleteEvents(events: Collection<Event>): Completable {
        return eventDao.deleteEvents(events.map { it.id })
    }

    /**
     * 만료된 이벤트를 삭제합니다.
     */
    fun deleteExpired(): Completable {
        // Cutoff is now minus 86,400,000 ms (one day). Rows at or before it go to deleteUntil.
        val timeLimitedMilliseconds = System.currentTimeMillis()- EXPIRED_TIME_MILLISECONDS
        return eventDao.deleteUntil(timeLimitedMilliseconds)
    }

    companion object {
        const val EXPIRED_TIME_MILLISECONDS = 1000 * 60 * 60 * 24
        const val MAX_EVENTS_COUNT = 300
    }
}
