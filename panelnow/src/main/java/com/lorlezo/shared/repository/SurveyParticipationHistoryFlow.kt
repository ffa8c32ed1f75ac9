/*
 * Fetches one page of survey participation history from MainService as a Flow of ResponseResult
 * values: Loading first, then Success with the response meta and list, or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.SurveyParticipationHistory
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun surveyParticipationHistoryFlow(
    service: MainService,
    page: Int,
    pageSize: Int,
    startDate: String
): Flow<ResponseResult<List<SurveyParticipationHistory>>> = flow {
    emit(ResponseResult.Loading)
    try {
        // The map keys are the query names the service receives. startDate is passed through as
        // given, without any format check.
        val params = mapOf(
            "page" to page,
            "pageSize" to pageSize,
            "start_date" to startDate
        )
        val response = service.getSurveyParticipationHistory(params)
        val data = response.data
        emit(ResponseResult.Success(response.meta, data))
    } catch (exception: Throwable) {
        emit(ResponseResult.Error(ApiException.build(exception)))
    }
}
