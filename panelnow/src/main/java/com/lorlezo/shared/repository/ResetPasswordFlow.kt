/*
 * Sends a password reset for a token as a cold flow that emits Loading, then either a Success with
 * meta and String data or an Error from ApiException.build.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.Generic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ResetPasswordRepository (
    val service: MainService
) {

    fun reset(
        token: String,
        password: String
    ) : Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            // The password is not sent as given: it is passed through Generic.AES_cbc_encrypt, and
            // only that result is sent, under "cipher_password".
            val response = service.reset(token, mapOf("cipher_password" to Generic.AES_cbc_encrypt(password)))
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
