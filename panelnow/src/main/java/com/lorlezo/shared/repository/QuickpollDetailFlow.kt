/*
 * Loads one quickpoll's detail for a locale and reports the request as Loading, then Success or
 * Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VoteRepository.getQuickpollDetailFlow(id: String, locale: String): Flow<ResponseResult<Quickpoll>> =
    flow {
        emit(ResponseResult.Loading)
        try {
            // The suspending call runs in the collector's coroutine, once per collection.
            val response = service.getQuickpollDetail(id, locale)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            val ee = ApiException.build(e)
            emit(ResponseResult.Error(ee))
        }
    }
