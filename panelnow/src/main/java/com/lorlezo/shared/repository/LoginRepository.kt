/*
 * Wraps each sign-in and verification-code call on MainService in a cold Flow that reports
 * progress as ResponseResult values. Every method has the same shape: it emits Loading, calls one
 * suspend service method, then emits Success with the response meta and data, or Error built by
 * ApiException.build from whatever was thrown. Nothing runs until a collector subscribes, and each
 * new collection repeats the network request. The class holds no state beyond the injected
 * service.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class LoginRepository(private val service: MainService) {

    // Returns a flow that contains auth code
    fun getCodeForEmailLogin(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        // Loading goes out before the request suspends, so a collector can show progress first.
        emit(ResponseResult.Loading)

        try {
            val authCodeResponse: BaseResponse<String> = service.getCodeForEmailLogin(params)
            // Both meta and data are passed through, so callers can read response metadata next to
            // the payload.
            emit(ResponseResult.Success(authCodeResponse.meta, authCodeResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * Same pattern as the email variant, but it calls the mobile endpoint.
     */
    fun getCodeForMobileLogin(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)

        try {
            val authCodeResponse: BaseResponse<String> = service.getCodeForMobileLogin(params)
            emit(ResponseResult.Success(authCodeResponse.meta, authCodeResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * Same pattern, but it calls service.getPNCode.
     */
    fun getPNCodeForMobileLogin(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)

        try {
            val authCodeResponse: BaseResponse<String> = service.getPNCode(params)
            emit(ResponseResult.Success(authCodeResponse.meta, authCodeResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * Same pattern, but it calls service.sendPNEmailCode.
     */
    fun getPNodeForEmailLogin(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)

        try {
            val authCodeResponse: BaseResponse<String> = service.sendPNEmailCode(params)
            emit(ResponseResult.Success(authCodeResponse.meta, authCodeResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * Params are Map<String, Any> here, unlike the String-only code requests, so values such as
     * booleans can be sent.
     */
    fun loginByEmail(params: Map<String, Any>): Flow<ResponseResult<SignInResult>> = flow {
        emit(ResponseResult.Loading)

        try {
            val loginResponse: BaseResponse<SignInResult> = service.loginByEmail(params)
            emit(ResponseResult.Success(loginResponse.meta, loginResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    fun loginByMobile(params: Map<String, Any>): Flow<ResponseResult<SignInResult>> = flow {
        emit(ResponseResult.Loading)

        try {
            val loginResponse: BaseResponse<SignInResult> = service.loginByMobile(params)
            emit(ResponseResult.Success(loginResponse.meta, loginResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * Unlike the other methods, this one takes plain arguments and builds the request body itself.
     */
    fun verifyCodeForEmailLogin(email: String, verificationCode: String): Flow<ResponseResult<SignInResult>> = flow {
        emit(ResponseResult.Loading)

        try {
            // stay_signed_in is fixed to true, so callers of this method cannot turn it off.
            val params = mapOf("email" to email, "verification_code" to verificationCode, "stay_signed_in" to true)
            val loginResponse: BaseResponse<SignInResult> = service.verifyCodeForEmailLogin(params)
            emit(ResponseResult.Success(loginResponse.meta, loginResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }

    /**
     * This mobile counterpart takes a ready-made map, so the caller must supply every key the
     * service expects, including any stay-signed-in flag.
     */
    fun verifyCodeForMobileLogin(params: Map<String, Any>): Flow<ResponseResult<SignInResult>> = flow {
        emit(ResponseResult.Loading)

        try {
            val loginResponse: BaseResponse<SignInResult> = service.verifyCodeForMobileLogin(params)
            emit(ResponseResult.Success(loginResponse.meta, loginResponse.data))
        } catch(e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }

    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
