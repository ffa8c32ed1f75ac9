/*
 * Deletes one home notification by id through the repository's service, emitting Loading first,
 * then either Success with the response meta and data or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun deleteHomeNotificationFlow(
    repository: HomeNotificationRepository,
    id: String,
    collector: FlowCollector<ResponseResult<String>>
) {
    collector.emit(ResponseResult.Loading)
    try {
        val response = repository.service.deleteHomeNotification(id)
        collector.emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        // Any throwable from the call becomes an Error built by ApiException.build, so the
        // collector always gets a result after Loading.
        collector.emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
