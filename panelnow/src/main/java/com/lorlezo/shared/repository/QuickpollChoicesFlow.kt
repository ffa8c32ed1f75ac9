/*
 * Fetches a quickpoll's choices for a locale as a cold flow, so each collection repeats the
 * request.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.QuickpollChoice
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun VoteRepository.getQuickpollChoicesFlow(id: String, locale: String): Flow<ResponseResult<List<QuickpollChoice>>> =
    flow {
        // Loading comes first, then either a Success carrying the choice list or an Error built
        // from the caught throwable.
        emit(ResponseResult.Loading)
        try {
            val response = service.getQuickpollChoices(id, locale)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            val ee = ApiException.build(e)
            emit(ResponseResult.Error(ee))
        }
    }
