/*
 * Fetches quickpoll categories for the given locale as a flow: Loading first, then Success
 * carrying the response meta and the possibly null category list.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SuggestQuickpollRepository.getQuickpollCategoriesFlow(locale: String): Flow<ResponseResult<List<QuickpollCategory>?>> = flow {
    emit(ResponseResult.Loading)
    try {
        // The locale string is passed unchanged to the service.
        val response = service.getQuickpollCategories(locale)
        emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
