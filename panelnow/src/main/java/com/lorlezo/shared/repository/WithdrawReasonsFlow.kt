/*
 * Feeds a flow collector the withdraw reasons request: Loading, then the reason list as Success,
 * or an Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.WithdrawReason
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseResult<List<WithdrawReason>>>.emitWithdrawReasons(
  service: MainService
) {
  emit(ResponseResult.Loading)
  try {
    service.getWithdrawReasons().also { emit(ResponseResult.Success(it.meta, it.data)) }
  } catch (exception: Throwable) {
    // Exceptions from the service, or from emitting Success, become an Error built by
    // ApiException.build.
    emit(ResponseResult.Error(ApiException.build(exception)))
  }
}
