/*
 * Wraps the service call for winner announcements in a cold flow that emits Loading first, then
 * either Success with the response's meta and data or an Error built from the thrown failure.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class WinnerAnnouncementRepository(private val service: MainService) {
    fun getWinnerAnnouncements(params: Map<String, Any>): Flow<ResponseResult<List<Event>>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getWinnerAnnouncements(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // Any Throwable from the service call is mapped through ApiException.build and emitted
            // as an Error value.
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e -> emit(ResponseResult.Error(ApiException.build(e))) }
}
