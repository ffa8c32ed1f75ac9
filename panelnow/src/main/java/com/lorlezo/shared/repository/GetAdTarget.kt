/*
 * Fetches the ad target as a flow that emits Loading, then exactly one Success with the response's
 * meta and data, or one Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SettingRepository.getAdTarget(): Flow<ResponseResult<IntageRespondent>> = flow {
    emit(ResponseResult.Loading)
    // The result is emitted after the try, so exceptions thrown by the collector propagate instead
    // of becoming an Error.
    val result: ResponseResult<IntageRespondent> = try {
        service.getAdTarget().run {
            ResponseResult.Success(meta, data)
        }
    } catch (e: Throwable) {
        ResponseResult.Error(ApiException.build(e))
    }
    emit(result)
}
