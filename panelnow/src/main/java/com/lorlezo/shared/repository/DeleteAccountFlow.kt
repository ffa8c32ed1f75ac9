/*
 * Emits the account deletion call's progress into a flow: Loading first, then a Success or an
 * Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ResponseResult<String>>.emitDeleteAccount(
  service: MainService,
  params: Map<String, Any?>
) {
  emit(ResponseResult.Loading)
  try {
    // Params may hold null values, and they go to the service as given.
    service.deleteAccount(params).also { emit(ResponseResult.Success(it.meta, it.data)) }
  } catch (exception: Throwable) {
    emit(ResponseResult.Error(ApiException.build(exception)))
  }
}
