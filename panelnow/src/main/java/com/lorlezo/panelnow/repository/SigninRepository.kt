/*
 * Turns social sign-in tokens into cold flows of sign-in state. Each flow first emits Loading,
 * then sends the token map to the service and emits Success with the response meta and data, or an
 * Error built from the thrown exception. Nothing is requested until a collector subscribes, and
 * each new collection sends the request again.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SigninRepository(private val service: PanelNowService) {
    fun facebookLogin(access_token: String): Flow<ResponseResult<SignInResult>> = flow {
        // Loading goes out before the suspending service call, so collectors can show progress
        // while the call runs.
        emit(ResponseResult.Loading)

        try {
            // stay_signed_in is always sent as true, whatever the caller passes.
            val response = service.facebookLogin(mapOf(
                "access_token" to access_token,
                "stay_signed_in" to true
            ))
            emit(ResponseResult.Success(response.meta, response.data))
        }
        catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch {
        emit(ResponseResult.Error(ApiException.build(it)))
    }

    fun kakaoLogin(id_token: String?, access_token: String, nonce: String): Flow<ResponseResult<SignInResult>> = flow {
        emit(ResponseResult.Loading)

        try {
            // id_token is nullable, so this map may carry a null value next to the non-null
            // access_token and nonce.
            val response = service.kakaoLogin(mapOf(
                "id_token" to id_token,
                "access_token" to access_token,
                "nonce" to nonce,
                "stay_signed_in" to true
            ))
            emit(ResponseResult.Success(response.meta, response.data))
        }
        catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch {
        emit(ResponseResult.Error(ApiException.build(it)))
    }
}
