/*
 * Uploads a file described by string params and emits Loading, then Success with the returned
 * FileName and meta, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun InquiryRepository.uploadFileApiCall(params: Map<String,String>): Flow<ResponseResult<FileName>> = flow{
    emit(ResponseResult.Loading)
    try {
        // Nothing is sent until the flow is collected, and each new collection repeats the upload.
        val request = service.uploadFile(params)
        emit(ResponseResult.Success(request.meta, request.data))
    } catch (th: Throwable) {
        emit(ResponseResult.Error(ApiException.build(th)))
    }
}
