/*
 * Turns account-related calls on MainService into cold Flows of ResponseResult for callers to
 * collect. Every method follows one pattern: emit Loading, call the service once, then emit
 * Success with the response's meta and data, or Error built by ApiException.build from any thrown
 * Throwable. Nothing runs until a Flow is collected, and each new collection repeats the request.
 * No state is shared between calls apart from the injected service.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.data.GeneralInfo
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Holds only the service reference, so one instance can serve any number of concurrent flows.
 */
class MyAccountRepository(private val service: MainService) {


	fun getCodeForUpdateEmail(params: Map<String, String>): Flow<ResponseResult<String>> =
			flow {

				// Loading is always the first emission, so a collector can show progress before
				// the suspending network call starts.
				emit(ResponseResult.Loading)
				try {
					// A fixed first argument "2" is passed together with the caller's params
					// unchanged.
					val result = service.getCodeForUpdateEmailV2("2", params)
					// The response's meta and data go into Success as they are, without any
					// checks.
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


	fun getCodeForUpdateMobile(mobile: String): Flow<ResponseResult<String>> =
			flow {

				emit(ResponseResult.Loading)
				try {
					// The single mobile value is wrapped in a one-entry map under the key
					// "mobileNumber".
					val result = service.getCodeForUpdateMobile(mapOf("mobileNumber" to mobile))
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


	fun getUserInfo(): Flow<ResponseResult<Any>> =
			flow {

				emit(ResponseResult.Loading)
				try {
					val result = service.getUserInfo()
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


	fun updateUserInfo(params: Map<String, Any>): Flow<ResponseResult<GeneralInfo>> =
			flow {

				emit(ResponseResult.Loading)
				try {
					val result = service.updateUserInfo(params)
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


	fun updateUserSensitiveInfo(params: Map<String, Any>): Flow<ResponseResult<Any>> =
			flow {

				emit(ResponseResult.Loading)
				try {
					val result = service.updateUserSensitiveInfo(params)
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


	fun uploadFile(params: Map<String, String>): Flow<ResponseResult<FileName>> =
			flow {

				emit(ResponseResult.Loading)
				try {
					val result = service.uploadFile(params)
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


	fun verifyCodeForUpdateMobile(mobile: String, code: String): Flow<ResponseResult<String>> =
			flow {

				emit(ResponseResult.Loading)
				try {
					// The key "mobileNumber" is the same one getCodeForUpdateMobile uses, and it
					// is sent here with the code under "verificationCode".
					val result = service.verifyCodeForUpdateMobile(mapOf(
							"mobileNumber" to mobile, "verificationCode" to code))
					emit(ResponseResult.Success(result.meta, result.data))
				} catch (e: Throwable) {
					emit(ResponseResult.Error(ApiException.build(e)))
				}

			}.catch { emit(ResponseResult.Error(ApiException.build(it))) }


}
