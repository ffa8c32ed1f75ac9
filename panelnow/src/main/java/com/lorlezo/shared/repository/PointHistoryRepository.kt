/*
 * Wraps the paged point-history request in a cold Flow that reports progress as ResponseResult
 * items: Loading first, then Success carrying the response meta and data, or Error built from the
 * thrown exception. Nothing is fetched until the flow is collected, and each collection sends a
 * new request.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.PointHistory
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PointHistoryRepository(private val service: MainService) {
    fun sharedGetPointHistory(
        page: Int,
        page_size: Int,
        start_date: String,
        occupied_type: String
    ): Flow<ResponseResult<List<PointHistory>>> =
        flow {
            // Loading is emitted before the call so collectors can show progress while the request
            // suspends.
            emit(ResponseResult.Loading)

            try {
                val response = service.sharedGetPointHistory(
                    page,
                    page_size,
                    start_date,
                    occupied_type
                )
                emit(
                    ResponseResult.Success(
                        meta = response.meta,
                        data = response.data
                    )
                )
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { e -> emit(ResponseResult.Error(ApiException.build(e))) }
}
