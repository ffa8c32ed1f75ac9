/*
 * Wraps the two user calls of PanelNowService in cold flows that a collector sees as Loading and
 * then a Success or an Error. The meta and data of the service response are copied into Success.
 * Any Throwable is turned into an ApiException and wrapped in Error. Each collection runs the
 * network request again.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.ZenvitecUser
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class BuzzScreenRepository(
    private val service: PanelNowService
) {
    /**
     * Nothing runs until the flow is collected, and Loading is emitted before the service call
     * starts.
     */
    fun getZenvitecUser(): Flow<ResponseResult<ZenvitecUser>> = flow {
        emit(ResponseResult.Loading)
        try {
            val result = service.getZenvitecUser()
            emit(ResponseResult.Success(result.meta, result.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * Same Loading-then-result sequence as getZenvitecUser; params go to the service unchanged.
     */
    fun postZenvitecUser(params: Map<String, String>): Flow<ResponseResult<Any>> = flow {
        emit(ResponseResult.Loading)
        try {
            val result = service.postZenvitecUser(params)
            emit(ResponseResult.Success(result.meta, result.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
