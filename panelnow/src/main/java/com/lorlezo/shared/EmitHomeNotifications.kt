/*
 * Runs an endless polling loop that fetches home notifications through the activity's viewmodel
 * and hands each success or failure to the collector.
 */
package com.lorlezo.shared

import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Polls the home notifications every interval while the scope is active, emitting failures as errors.
suspend fun MainActivity.emitHomeNotifications(
    scope: CoroutineScope, collector: FlowCollector<ResponseResult<List<HomeNotification>>>,
    interval: Long
) {

    while(scope.isActive) {
        try {
            // The arguments (1, 20) never change, so every poll repeats the same request.
            val res = this@emitHomeNotifications.viewmodel.getHomeNotification(1, 20)
            collector.emit(ResponseResult.Success(res.meta, res.data))
        } catch(e: Throwable) {
            // Catching Throwable keeps the loop alive after a failed request.
            collector.emit(ResponseResult.Error(ApiException.build(e)))
        }
        // The delay comes after each pass, so the first fetch is immediate and later ones are
        // spaced by interval.
        delay(interval)
    }
}
