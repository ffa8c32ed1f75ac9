/*
 * Runs a reCAPTCHA validation request as a cold Flow that emits Loading, then Success with the
 * returned CaptchaToken and meta, or Error when the call throws.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.CaptchaToken
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ReCaptchaValidateRepository(private val service: MainService) {
    fun reCaptchaValidate(params: Map<String, Any>): Flow<ResponseResult<CaptchaToken>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                val response = service.reCaptchaValidate(params)
                emit(
                    ResponseResult.Success(
                        meta = response.meta,
                        data = response.data
                    )
                )
            } catch (e: Throwable) {
                // The trailing catch operator turns an exception that escapes upstream outside
                // this try block into the same kind of Error item.
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { e -> emit(ResponseResult.Error(ApiException.build(e))) }
}
