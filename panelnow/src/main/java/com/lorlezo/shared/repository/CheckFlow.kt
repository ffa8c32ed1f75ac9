/*
 * Lets a flow collector report the check call: Loading first, then exactly one Success or Error
 * outcome.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.CheckInData
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseResult<CheckInData>>.emitCheck(service: MainService) {
  emit(ResponseResult.Loading)
  try {
    service.check().also { emit(ResponseResult.Success(it.meta, it.data)) }
  } catch (exception: Throwable) {
    // Any Throwable is wrapped, so collectors receive an Error value rather than an exception.
    emit(ResponseResult.Error(ApiException.build(exception)))
  }
}
