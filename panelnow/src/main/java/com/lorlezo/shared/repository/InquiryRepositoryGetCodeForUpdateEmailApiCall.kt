/*
 * Turns one service request for an email-update code into a flow that emits Loading, then Success
 * with the response meta and data, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun InquiryRepository.getCodeForUpdateEmailApiCall(params: Map<String,String>): Flow<ResponseResult<String>> = flow{
    emit(ResponseResult.Loading)
    try {
        // The literal "2" goes to the service unchanged on every call, ahead of the caller's
        // params.
        val request = service.getCodeForUpdateEmailV2("2",params)
        emit(ResponseResult.Success(request.meta, request.data))
    } catch (th: Throwable) {
        emit(ResponseResult.Error(ApiException.build(th)))
    }
}
