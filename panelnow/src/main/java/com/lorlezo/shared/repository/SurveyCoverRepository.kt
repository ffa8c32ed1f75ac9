/*
 * Wraps the MainService call that initialises a survey in a cold Flow of ResponseResult values.
 * Collectors get Loading first, then either Success carrying the response meta and data, or Error
 * built by ApiException.build.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SurveyCoverRepository(private val service: MainService) {

    fun getResearchSurveyLink(
        survey_id: String,
        params: Map<String, Any>
    ): Flow<ResponseResult<String>> {
        return flow {
            emit(ResponseResult.Loading)
            try {
                val response =
                    service.initSurvey(
                        survey_id,
                        params
                    )
                val data = response.data
                emit(ResponseResult.Success(response.meta, data))
            } catch (exception: Throwable) {
                // Any Throwable from the service call becomes an Error value instead of ending the
                // flow with an exception.
                emit(ResponseResult.Error(ApiException.build(exception)))
            }
        }.catch { exception ->
            emit(ResponseResult.Error(ApiException.build(exception)))
        }
    }
}
