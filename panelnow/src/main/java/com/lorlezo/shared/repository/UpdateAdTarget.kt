/*
 * Sends ad-target updates as a flow: Loading, then Success with the service response's meta and
 * data, or an Error built from any thrown failure.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SettingRepository.updateAdTarget(params: Map<String, String>): Flow<ResponseResult<IntageRespondent>> = flow {
    emit(ResponseResult.Loading)
    try {
        // apply lets meta and data resolve against the service response.
        service.updateAdTarget(params).apply {
            emit(ResponseResult.Success(meta, data))
        }
    } catch (e: Throwable) {
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
