/*
 * Reports a failed direct event upload by capturing the throwable as an error-level SentryLight
 * event, then passing it to the repository's error handler.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel

internal class ErrorReporter(private val repository: EventRepositoryImpl) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SentryLight.captureEvent(error, SentryEventLevel.ERROR)
        repository.eventProcessorOnErrorHandler(error)
    }
}
