/*
 * Wraps the quickpoll-creation call in a cold flow: each collection reruns the request, emitting
 * Loading, then one Success or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SuggestQuickpollRepository.createQuickpollFlow(params: Map<String, Any?>): Flow<ResponseResult<String?>> = flow {
    // Sent first so collectors can show progress.
    emit(ResponseResult.Loading)
    try {
        val response = service.createQuickpoll(params)
        emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
