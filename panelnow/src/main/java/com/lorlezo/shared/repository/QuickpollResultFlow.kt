/*
 * Loads a quickpoll's result for a locale as a cold flow that emits Loading, then either Success
 * with meta and data, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.QuickpollResult
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VoteRepository.getQuickpollResultFlow(id: String, locale: String): Flow<ResponseResult<QuickpollResult>> =
    flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getQuickpollResult(id, locale)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // Any Throwable from the call, not only an HTTP failure, is wrapped by
            // ApiException.build.
            val ee = ApiException.build(e)
            emit(ResponseResult.Error(ee))
        }
    }
