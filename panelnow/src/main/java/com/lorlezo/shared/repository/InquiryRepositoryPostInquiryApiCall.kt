/*
 * Posts an inquiry through the service and reports progress as a flow: Loading first, then Success
 * carrying meta and InquiryResp data.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.InquiryResp
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun InquiryRepository.postInquiryApiCall(params: Map<String,Any>): Flow<ResponseResult<InquiryResp>> = flow{
    emit(ResponseResult.Loading)
    try {
        val request = service.postInquiry(params)
        emit(ResponseResult.Success(request.meta, request.data))
    } catch (th: Throwable) {
        // Any Throwable from the call goes through ApiException.build, so collectors receive an
        // Error value and not an exception.
        emit(ResponseResult.Error(ApiException.build(th)))
    }
}
