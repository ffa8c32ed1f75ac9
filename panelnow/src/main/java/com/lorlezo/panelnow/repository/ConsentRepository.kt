/*
 * Exposes the notification-setting initialisation request as a cold flow that emits Loading and
 * then either a Success with the response's meta and data or an Error holding an ApiException
 * built from whatever was thrown.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ConsentRepository(
    private val service: PanelNowService
) {
    fun initNotificationSetting(params: Map<String, Boolean>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            // The Boolean map goes to the service unchanged, and every new collection sends the
            // request again.
            val result = service.initNotificationSetting(params)
            emit(ResponseResult.Success(result.meta, result.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
