/*
 * Wraps the participate request for an event id in a cold Flow that emits Loading, then Success
 * holding the viewing URL or an Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.EventURL
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// ユーザーがイベントに参加した際にイベント閲覧URLを返却する API を非同期に実行します
internal fun OngoingEventDetailRepository.participateEventCall(
    id: String
): Flow<ResponseResult<EventURL>> = flow<ResponseResult<EventURL>> {
    emit(ResponseResult.Loading)
    try {
        val response = service.participateEvent(id)
        emit(ResponseResult.Success(response.meta, response.data))
    } catch (e: Throwable) {
        // Any Throwable from the request becomes an Error item.
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
