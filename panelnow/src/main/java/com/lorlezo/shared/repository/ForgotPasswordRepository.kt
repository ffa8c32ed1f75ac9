/*
 * Wraps MainService calls that request and check verification codes, exposing each as a cold Flow
 * of ResponseResult. Every method follows the same path: emit Loading, make one service call, then
 * emit Success with the response's meta and data, or Error built by ApiException.build from
 * whatever was thrown. Nothing is sent until a collector collects, and each new collection repeats
 * the request.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Holds only the injected service, so calls share no state and may run in any order or
 * concurrently.
 */
class ForgotPasswordRepository constructor(private val service: MainService) {

    fun getCode(params: Map<String, String>): Flow<ResponseResult<String>> =
        flow<ResponseResult<String>> {
            // Loading always comes first, so a collector sees it before any Success or Error.
            emit(ResponseResult.Loading)
            try {
                // The caller's map is passed through unchanged, so any required keys must already
                // be in it.
                val response = service.getCode(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    /**
     * Same shape as getCode, differing only in calling getPNCode.
     */
    fun getPNCode(params: Map<String, String>): Flow<ResponseResult<String>> =
        flow<ResponseResult<String>> {
            emit(ResponseResult.Loading)
            try {
                val response = service.getPNCode(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { emit(ResponseResult.Error(ApiException.build(it))) }


    fun sendEmailCode(params: Map<String, String>): Flow<ResponseResult<String>> =
        flow<ResponseResult<String>> {
            emit(ResponseResult.Loading)
            try {
                val response = service.sendEmailCode(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun sendPNEmailCode(params: Map<String, String>): Flow<ResponseResult<String>> =
        flow<ResponseResult<String>> {
            emit(ResponseResult.Loading)
            try {
                val response = service.sendPNEmailCode(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    /**
     * Builds the request map itself with the fixed keys mobile, verification_code and area_code;
     * empty strings are sent as given.
     */
    fun verifyCode(mobileNumber: String, code: String, area_code: String): Flow<ResponseResult<SignInResult>> =
        flow<ResponseResult<SignInResult>> {
            emit(ResponseResult.Loading)
            try {
                val params = mapOf(
                    "mobile" to mobileNumber,
                    "verification_code" to code,
                    "area_code" to area_code
                )
                val response = service.verifyCode(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    /**
     * Email counterpart of verifyCode: it reuses the verification_code key and sends no area_code.
     */
    fun verifyEmailCode(email: String, code: String): Flow<ResponseResult<SignInResult>> =
        flow<ResponseResult<SignInResult>> {
            emit(ResponseResult.Loading)
            try {
                val params = mapOf("email" to email, "verification_code" to code)
                val response = service.verifyEmailCode(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

}
