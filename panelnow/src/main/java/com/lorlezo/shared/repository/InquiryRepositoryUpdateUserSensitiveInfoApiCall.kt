/*
 * Sends a user sensitive-info update through the service and emits Loading, then Success or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun InquiryRepository.updateUserSensitiveInfoApiCall(params: Map<String,Any>): Flow<ResponseResult<Any>> = flow{
    emit(ResponseResult.Loading)
    try {
        // Params pass to the service as given; with data typed Any, the collector must interpret
        // the result.
        val request = service.updateUserSensitiveInfo(params)
        emit(ResponseResult.Success(request.meta, request.data))
    } catch (th: Throwable) {
        emit(ResponseResult.Error(ApiException.build(th)))
    }
}
