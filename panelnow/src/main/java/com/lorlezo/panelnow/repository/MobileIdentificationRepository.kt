/*
 * Wraps one PanelNowService identification call in a cold Flow that reports loading, then either
 * the response's meta and data or an error built by ApiException.build.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.IdentificationToken
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MobileIdentificationRepository(
        private val service: PanelNowService,
) {
    fun mobileIdentification(
            token: String,
            params: Map<String, String>,
    ): Flow<ResponseResult<IdentificationToken>> = flow {
        // Loading is emitted first, so collectors see it before the request starts.
        emit(ResponseResult.Loading)
        try {
            val response = service.mobileIdentification(token, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // A failed call becomes an Error value instead of ending the flow.
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
