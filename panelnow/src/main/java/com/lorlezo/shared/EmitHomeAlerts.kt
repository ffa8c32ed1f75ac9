/*
 * Runs an endless polling loop that fetches home alerts through the activity's viewmodel and
 * pushes each outcome into the given collector.
 */
package com.lorlezo.shared

import com.lorlezo.shared.data.Alert
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Polls the home alerts every interval while the scope is active, emitting failures as errors.
suspend fun MainActivity.emitHomeAlerts(
    scope: CoroutineScope, collector: FlowCollector<ResponseResult<List<Alert>>>,
    interval: Long
) {

    while(scope.isActive) {
        try {
            // The arguments (1, 10) are the same on every pass, so each poll repeats the identical
            // request.
            val res = this@emitHomeAlerts.viewmodel.getHomeAlert(1, 10)
            collector.emit(ResponseResult.Success(res.meta, res.data))
        } catch(e: Throwable) {
            // Any Throwable is wrapped as an Error, so one failed request does not end the loop.
            collector.emit(ResponseResult.Error(ApiException.build(e)))
        }
        // The wait follows every pass, so the first request goes out at once.
        delay(interval)
    }
}
