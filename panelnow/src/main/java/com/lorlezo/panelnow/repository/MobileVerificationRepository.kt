/*
 * Exposes two PanelNowService calls as cold flows: each collection emits Loading, calls the
 * service once, then emits Success with the response meta and data, or Error wrapping the
 * exception via ApiException.build.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.IdentificationParams
import com.lorlezo.panelnow.data.IdentificationToken
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MobileVerificationRepository(private val service: PanelNowService) {
    fun getIdentificationParameters(service_type: String): Flow<ResponseResult<IdentificationParams>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                // If this call throws, the Success emit is skipped, so a collector sees Loading
                // followed by one Error.
                val response = service.getIdentificationParameters(service_type)
                emit(ResponseResult.Success(
                    meta = response.meta,
                    data = response.data,
                ))
            } catch (ex: Throwable) {
                // Any Throwable becomes an Error item instead of being rethrown, so the flow
                // completes normally.
                emit(ResponseResult.Error(ApiException.build(ex)))
            }
        }.catch { ex ->
            emit(ResponseResult.Error(ApiException.build(ex)))
        }

    fun postMobileIdentification(params: Map<String, String>): Flow<ResponseResult<IdentificationToken>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                // The params map goes to the service as given; results follow the same Loading,
                // then Success-or-Error order.
                val response = service.postMobileIdentification(params)
                emit(ResponseResult.Success(
                    meta = response.meta,
                    data = response.data,
                ))
            } catch (ex: Throwable) {
                emit(ResponseResult.Error(ApiException.build(ex)))
            }
        }.catch { ex ->
            emit(ResponseResult.Error(ApiException.build(ex)))
        }
}
