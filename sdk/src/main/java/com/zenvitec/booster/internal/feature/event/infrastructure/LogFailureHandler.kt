/*
 * Default error handler for the event repository, logging the throwable at error level under the
 * repository's tag.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.library.logger.BuzzLog

internal object LogFailureHandler : (Throwable) -> Unit {
    override fun invoke(throwAble: Throwable) {
        BuzzLog.e(EventRepositoryImpl.TAG, "Event processing Fail: $throwAble")
    }
}
