/*
 * Wraps one paged exchange-history request in a cold Flow; the service call runs only when
 * collected, emitting Loading and then one result.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.Order
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// ユーザーのポイント交換の履歴一覧を取得する API を非同期に実行します
internal fun PointExchangeHistoryRepository.getExchangeHistoriesCall(
    page: Int,
    page_size: Int,
    start_date: String?
): Flow<ResponseResult<List<Order>>> = flow<ResponseResult<List<Order>>> {
    emit(ResponseResult.Loading)
   try {
       val response = service.getExchangeHistories(page, page_size, start_date)
       emit(ResponseResult.Success(response.meta, response.data))
   } catch (e: Throwable) {
       // Any Throwable from the call becomes an Error item rather than ending the flow with an
       // exception.
       emit(ResponseResult.Error(ApiException.build(e)))
   }
}
