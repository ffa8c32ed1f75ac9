/*
 * Turns a remote response into its event or throws. A server rejection becomes a new exception
 * naming the event, and a failure rethrows its own throwable.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

internal object EventFromResponseMapper : (RemoteEventResponse) -> Event {
    override fun invoke(response: RemoteEventResponse): Event {
        return when (response) {
            is RemoteEventResponse.Success -> response.event
            is RemoteEventResponse.DoNotRetry -> throw Exception("Rejected by server: ${response.event}")
            is RemoteEventResponse.Failure -> throw response.throwable
        }
    }
}
