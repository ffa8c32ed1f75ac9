/*
 * Fetches one ongoing event's detail as a cold Flow that emits Loading, then a single Success or
 * Error when collected.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.OngoingEvent
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// 直近で開催されるイベント詳細を取得する API を非同期に実行します
internal fun OngoingEventDetailRepository.getOngoingEventDetailCall(
    id: String,
    num: Int,
    locale: String?
): Flow<ResponseResult<OngoingEvent>> = flow<ResponseResult<OngoingEvent>> {
    emit(ResponseResult.Loading)
   try {
       val response = service.getOngoingEventDetail(id, num, locale)
       // Success keeps the response meta alongside the event, and a failure is wrapped by
       // ApiException.build into an Error item.
       emit(ResponseResult.Success(response.meta, response.data))
   } catch (e: Throwable) {
       emit(ResponseResult.Error(ApiException.build(e)))
   }
}
