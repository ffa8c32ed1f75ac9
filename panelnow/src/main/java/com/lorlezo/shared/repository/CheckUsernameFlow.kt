/*
 * Wraps the username check for a flow collector: Loading, then Success with the response's meta
 * and data, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseResult<String>>.emitCheckUsername(
  service: MainService,
  params: Map<String, String>
) {
  emit(ResponseResult.Loading)
  try {
    // The params map is passed to the service as given.
    service.checkUsername(params).also { emit(ResponseResult.Success(it.meta, it.data)) }
  } catch (exception: Throwable) {
    emit(ResponseResult.Error(ApiException.build(exception)))
  }
}
