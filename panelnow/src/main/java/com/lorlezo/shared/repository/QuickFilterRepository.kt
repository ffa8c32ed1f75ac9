/*
 * Exposes the quickpoll category list for a locale as a cold Flow of ResponseResult, emitting
 * Loading, then either Success with the response meta and data or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.QuickpollCategory
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class QuickFilterRepository(private val service: MainService) {
    fun getQuickpollCategories(
        locale: String
    ): Flow<ResponseResult<List<QuickpollCategory>>> =
        flow {
            emit(ResponseResult.Loading)
            // Any Throwable from the service call becomes an Error item instead of ending the
            // flow, so collectors still receive one final result.
            try {
                val response = service.getQuickpollCategories(locale)
                emit(
                    ResponseResult.Success(
                        meta = response.meta,
                        data = response.data
                    )
                )
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { e -> emit(ResponseResult.Error(ApiException.build(e))) }
}
