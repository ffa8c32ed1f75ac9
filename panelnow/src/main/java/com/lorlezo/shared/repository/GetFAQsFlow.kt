/*
 * Turns the FAQ service call into a flow whose collectors get Loading, then either the FAQ list
 * with its meta or an Error built from the thrown exception.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.FAQ
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SupportRepository.getFAQsFlow(params: Map<String, Any?>): Flow<ResponseResult<List<FAQ>?>> = flow {
    emit(ResponseResult.Loading)
    try {
        val response = service.getFAQs(params)
        emit(ResponseResult.Success(response.meta, response.data))
    } catch (throwable: Throwable) {
        emit(ResponseResult.Error(ApiException.build(throwable)))
    }
}
