/*
 * Uploads a file via the service using string-only params, emitting Loading, then a Success with
 * the returned FileName or an Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SuggestQuickpollRepository.uploadFileFlow(params: Map<String, String>): Flow<ResponseResult<FileName?>> = flow {
    emit(ResponseResult.Loading)
    try {
        val response = service.uploadFile(params)
        emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        // Failures arrive as values, not exceptions.
        emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
