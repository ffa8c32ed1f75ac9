/*
 * Stores events locally and uploads them one at a time from a background pipeline. sendEvent
 * inserts the event and signals a subject. The processor, started only when insight is enabled,
 * reacts to each trigger in four steps: it deletes expired rows, fetches one stored event, posts
 * it, and deletes it after success or server rejection. If the local insert fails, sendEvent posts
 * the event directly instead. Both paths report results through the same success and error
 * handlers.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.library.logger.BuzzLog
import disposables.Disposable
import io.reactivex.Single
import schedulers.Schedulers
import subjects.PublishSubject
import subjects.Subject
import java.util.concurrent.TimeUnit

@BuzzBoosterScope
internal class EventRepositoryImpl(
    private val remoteDataSource: RemoteEventDataSource,
    private val localDataSource: LocalEventDataSource,
    private val eventProcessorOnNextHandler: (Event) -> Unit = LogSuccessHandler,
    val eventProcessorOnErrorHandler: (Throwable) -> Unit = LogFailureHandler,
) : EventRepository {
    /**
     * Serialized because onNext is called from io-thread callbacks that may overlap, and a plain
     * subject requires serial emissions.
     */
    private val eventSubject: Subject<Unit> =
        PublishSubject.create<Unit>().toSerialized()
    /**
     * Stays null when insight is disabled, and then sendEvent drops every event.
     */
    private var eventProcessorDisposable: Disposable? = null

    companion object {
        internal val TAG = EventRepositoryImpl::class.java.simpleName
    }

    init {
        // Checked once at construction, so enabling insight later does not start a processor for
        // this instance.
        if (BuzzBooster.isBuzzInsightEnabled()) {
            eventProcessorDisposable = subscribeEventProcessor()
        }
    }

    /**
     * The event is only signalled after the local insert succeeds, so the processor always finds
     * it in storage rather than receiving it through the subject.
     */
    override fun sendEvent(event: Event) {
        if (eventProcessorDisposable == null) {
            BuzzLog.e(TAG, "EventProcessor is not initialized")
            return
        }

        // If the event cannot be stored locally, it is sent to the server directly.
        localDataSource.insertEvents(listOf(event)).subscribeOn(Schedulers.io())
            .subscribe(
                { eventSubject.onNext(Unit) },
                { throwable ->
                    remoteDataSource.insertEvent(event).subscribeOn(Schedulers.io())
                        .map(EventFromResponseMapper).subscribe(
                            { eventProcessorOnNextHandler(it) },
                            ErrorReporter(repository = this)
                        )
                }
            )
    }

    private fun subscribeEventProcessor(): Disposable {
        BuzzLog.d(TAG, "subscribeEventProcessor")
        // flatMapMaybe forwards at most one event per trigger and stops that trigger when the
        // Maybe is empty. retry() resubscribes after each error to keep the processor alive. A
        // failed upload is not deleted, so a later trigger retries it.
        return eventSubject.observeOn(Schedulers.io())
            .buffer(10000L, TimeUnit.MILLISECONDS, 1) // emits on each signal, or an empty batch every 10 s
            .flatMapSingle { localDataSource.deleteExpired().toSingle { it } }
            .flatMapMaybe { localDataSource.fetchEvent() }
            .flatMapSingle { remoteDataSource.insertEvent(it) }
            .flatMapSingle { response ->
                when (response) {
                    is RemoteEventResponse.Success -> {
                        // Deleting only after a successful post keeps the row for the next trigger
                        // if the upload fails.
                        localDataSource.deleteEvents(listOf(response.event))
                            .toSingle { response.event }
                    }
                    is RemoteEventResponse.DoNotRetry -> {
                        // A rejected event is deleted so it is never resent, then surfaced as an
                        // error that doOnError reports before retry() resubscribes.
                        localDataSource.deleteEvents(listOf(response.event)).andThen(
                            Single.error<Event>(Exception("Rejected by server: ${response.event}"))
                        )
                    }
                    is RemoteEventResponse.Failure -> throw response.throwable
                }
            }
            .doOnError(eventProcessorOnErrorHandler)
            .retry()
            .subscribe(eventProcessorOnNextHandler, eventProcessorOnErrorHandler)
    }
}
