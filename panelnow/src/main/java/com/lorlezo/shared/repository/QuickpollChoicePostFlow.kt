/*
 * Sends a quickpoll choice as a cold flow that emits Loading, then either Success with the
 * response meta and data, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VoteRepository.postQuickpollChoiceFlow(id: String, params: Map<String, Any>): Flow<ResponseResult<String>> =
    flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.postQuickpollChoice(id, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // Failures are emitted as an Error value rather than thrown to the collector.
            val ee = ApiException.build(e)
            emit(ResponseResult.Error(ee))
        }
    }
