/*
 * Reports the check-in data request to a flow collector as Loading, then one Success or Error
 * result.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.CheckInData
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseResult<CheckInData>>.emitCheckInData(
  service: MainService
) {
  emit(ResponseResult.Loading)
  try {
    // Success carries both the response's meta and its data fields.
    service.getCheckInData().also { emit(ResponseResult.Success(it.meta, it.data)) }
  } catch (exception: Throwable) {
    emit(ResponseResult.Error(ApiException.build(exception)))
  }
}
