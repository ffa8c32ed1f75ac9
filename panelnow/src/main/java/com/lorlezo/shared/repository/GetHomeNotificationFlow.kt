/*
 * Fetches one page of home notifications from the repository's service and reports to the
 * collector, emitting Loading before the call, then Success with the page list and meta, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun getHomeNotificationFlow(
    repository: HomeNotificationRepository,
    page: Int, page_size: Int,
    collector: FlowCollector<ResponseResult<List<HomeNotification>>>
) {
    collector.emit(ResponseResult.Loading)
    try {
        // page and page_size are forwarded to the service as given, with no range check here.
        val response = repository.service.getHomeNotification(page, page_size)
        collector.emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        collector.emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
