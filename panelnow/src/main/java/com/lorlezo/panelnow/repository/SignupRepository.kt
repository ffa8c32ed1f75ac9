/*
 * Wraps each sign-in, sign-up and identification call of PanelNowService in a cold Flow. The flow
 * first emits ResponseResult.Loading. It then emits either a Success carrying the response's meta
 * and data, or an Error built by ApiException.build from whatever was thrown. Nothing is requested
 * until a collector starts the flow, and every new collection repeats the request. The five
 * methods share no state, and the injected service is their only dependency.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SignupRepository(private val service: PanelNowService) {

    fun kakaoLogin(
        id_token: String?,
        access_token: String,
        nonce: String
    ): Flow<ResponseResult<SignInResult>> =
        flow {
            // Loading goes out before the suspend call, so a collector sees it while the request
            // is still running.
            emit(ResponseResult.Loading)

            try {
                // id_token may be null and is then sent as a null map value; stay_signed_in is
                // fixed to true, so callers cannot choose otherwise.
                val params = mapOf(
                    "id_token" to id_token,
                    "access_token" to access_token,
                    "nonce" to nonce,
                    "stay_signed_in" to true
                )

                val res = service.kakaoLogin(params)

                emit(ResponseResult.Success(res.meta, res.data))
            } catch (t: Throwable) {
                // Any Throwable from the service call becomes an Error value rather than ending
                // the flow with an exception.
                val apiException = ApiException.build(t)
                emit(ResponseResult.Error(apiException))
            }
        }.catch {
            val apiException = ApiException.build(it)
            emit(ResponseResult.Error(apiException))
        }

    /**
     * The data type is Any, so collectors receive the response data untyped.
     */
    fun identification(req: Map<String, Any>): Flow<ResponseResult<Any>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                val res = service.mobileIdentification(req)
                emit(ResponseResult.Success(res.meta, res.data))
            } catch (t: Throwable) {
                val apiException = ApiException.build(t)
                emit(ResponseResult.Error(apiException))
            }
        }.catch {
            val apiException = ApiException.build(it)
            emit(ResponseResult.Error(apiException))
        }

    /**
     * Unlike appSignUp, this accepts null map values and hands the map to the service as given.
     */
    fun signUp(params: Map<String, Any?>): Flow<ResponseResult<Token>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                val res = service.signUp(params)
                emit(ResponseResult.Success(res.meta, res.data))
            } catch (t: Throwable) {
                val apiException = ApiException.build(t)
                emit(ResponseResult.Error(apiException))
            }
        }.catch {
            val apiException = ApiException.build(it)
            emit(ResponseResult.Error(apiException))
        }

    fun facebookLogin(
        access_token: String
    ): Flow<ResponseResult<SignInResult>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                // Only the access token is sent here, again with stay_signed_in fixed to true.
                val params = mapOf(
                    "access_token" to access_token,
                    "stay_signed_in" to true
                )

                val res = service.facebookLogin(params)

                emit(ResponseResult.Success(res.meta, res.data))
            } catch (t: Throwable) {
                val apiException = ApiException.build(t)
                emit(ResponseResult.Error(apiException))
            }
        }.catch {
            val apiException = ApiException.build(it)
            emit(ResponseResult.Error(apiException))
        }

    fun appSignUp(params: Map<String, Any>): Flow<ResponseResult<Token>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                val res = service.appSignUp(params)
                emit(ResponseResult.Success(res.meta, res.data))
            } catch (t: Throwable) {
                val apiException = ApiException.build(t)
                emit(ResponseResult.Error(apiException))
            }
        }.catch {
            val apiException = ApiException.build(it)
            emit(ResponseResult.Error(apiException))
        }

}
