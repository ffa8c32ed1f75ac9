/*
 * Marks one home notification as read by id through the repository's service, emitting Loading,
 * then Success with the response meta and data, or Error from the thrown exception.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun readHomeNotificationFlow(
    repository: HomeNotificationRepository,
    id: String,
    collector: FlowCollector<ResponseResult<String>>
) {
    collector.emit(ResponseResult.Loading)
    try {
        val response = repository.service.readHomeNotification(id)
        // Success is emitted only when the service call returns without throwing.
        collector.emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        collector.emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
