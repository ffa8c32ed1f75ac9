/*
 * Offers quickpoll data in two ways: a Flow that wraps the list request in Loading, Success and
 * Error states, and plain suspend functions that return the service's BaseResponse directly.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class QuickpollListRepository(private val service: MainService) {
    /**
     * params goes to the service unchanged, and the flow ends after its single Success or Error
     * item.
     */
    fun getQuickpollListAsFlow(params: Map<String, Any>): Flow<ResponseResult<List<Quickpoll>>> {
        return flow {
            emit(ResponseResult.Loading)
            try {
                val response = service.getQuickpollList(params)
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

    /**
     * Unlike the flow, these suspend calls do not catch failures, so any exception reaches the
     * caller.
     */
    suspend fun getTodaysQuickpoll(locale: String): BaseResponse<Quickpoll> = service.getTodaysQuickpoll(locale)

    suspend fun getQuickpollList(params: Map<String, Any>): BaseResponse<List<Quickpoll>> = service.getQuickpollList(params)
}
