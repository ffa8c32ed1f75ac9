/*
 * Submits sensitive user fields through the settings service as a flow of Loading followed by
 * either Success or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Parameter values may be null or of any type, and the result's data is untyped Any.
 */
fun SettingRepository.updateUserSensitiveInfo(params: Map<String, Any?>): Flow<ResponseResult<Any>> = flow {
    emit(ResponseResult.Loading)
    try {
        service.updateUserSensitiveInfo(params).apply {
            emit(ResponseResult.Success(meta, data))
        }
    } catch (e: Throwable) {
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
