/*
 * Runs the shared re-authentication request as a cold flow that emits Loading, then either a
 * Success with meta and Token data or an Error from ApiException.build.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ReauthRepository (
    val service: MainService
) {

    fun sharedReAuth(params: Map<String, String>) : Flow<ResponseResult<Token>> =
        flow {
            // Loading goes out before the request starts, so a collector can show progress while
            // it runs.
            emit(ResponseResult.Loading)
            try {
                // The params map is passed to the service unchanged, so callers must supply every
                // key it needs.
                val response = service.sharedReAuth(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e : Throwable) {
                emit(ResponseResult.Error(
                    ApiException.build(e)
                ))
            }
        }.catch { e ->
            emit(ResponseResult.Error(ApiException.build(e)))
        }
}
