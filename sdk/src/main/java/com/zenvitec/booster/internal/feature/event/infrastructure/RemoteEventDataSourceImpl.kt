/*
 * Sends events through BuzzBoosterApi, passing the injected buzzUuid and appKey with every
 * request. The single-event path never fails, because any error becomes a RemoteEventResponse. The
 * batch path has no such mapping, so its errors reach the subscriber.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import io.reactivex.Single
import retrofit2.HttpException

internal class RemoteEventDataSourceImpl constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
    @BuzzUUID private val buzzUuid: String
) : RemoteEventDataSource {
    /**
     * [event]를 전송합니다.
     *
     * @param event 전송할 Event
     * @return [RemoteEventResponse.Success], [RemoteEventResponse.DoNotRetry] 및 [RemoteEventResponse.Failure]
     * 상태를 반환합니다.
     */
    override fun insertEvent(event: Event): Single<RemoteEventResponse> {
        // Completion maps to Success and any error goes through failureOf, so callers branch on
        // the response type instead of handling errors.
        return buzzBoosterApi.sendEvent(
            buzzUuid,
            event.toBody(),
            appKey
        )
            .toSingle { successOf(event) }
            .onErrorReturn { failureOf(event, it) }
    }

    /**
     * [events]를 전송합니다.
     *
     * @param events 전송할 Events
     * @return 전송한 [events]
     */
    override fun insertEvents(events: List<Event>): Single<List<Event>> {
        // On success this emits the same list that was passed in, and errors from sendEvents
        // propagate unchanged.
        return buzzBoosterApi.sendEvents(
            buzzUuid,
            events.toBody(),
            appKey
        ).toSingle { events }
    }

    private fun successOf(event: Event): RemoteEventResponse {
        return RemoteEventResponse.Success(event)
    }

    private fun failureOf(event: Event, throwable: Throwable): RemoteEventResponse {
        return when (throwable) {
            is HttpException -> {
                // A 404 gives DoNotRetry, while a 500 or a non-HTTP error gives Failure, which
                // holds only the throwable and not the event.
                if (throwable.code() in 400..499) {
                    RemoteEventResponse.DoNotRetry(event)
                } else {
                    RemoteEventResponse.Failure(throwable)
                }
            }
            else -> {
                RemoteEventResponse.Failure(throwable)
            }
        }
    }
}
