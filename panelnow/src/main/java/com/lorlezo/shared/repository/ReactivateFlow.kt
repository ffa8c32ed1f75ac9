/*
 * Wraps the reactivate call in a cold flow that emits Loading, then either a Success with the
 * response's meta and Token data or an Error from ApiException.build.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ReactivateRepository (
    val service: MainService
) {

    fun reactivate(
        token: String,
        birthday: String
    ) : Flow<ResponseResult<Token>> = flow {
        emit(ResponseResult.Loading)
        try {
            // Nothing runs until the flow is collected, and each collector repeats this call,
            // sending the birthday as the map's only entry.
            val response = service.reactivate(token, mapOf("birthday" to birthday))
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
