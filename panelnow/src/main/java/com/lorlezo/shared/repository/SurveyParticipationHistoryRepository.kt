/*
 * Pages through answered surveys by delegating to surveyParticipationHistoryFlow with the service.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.SurveyParticipationHistory
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

/** The surveys the user answered since a date. */
class SurveyParticipationHistoryRepository(val service: MainService) {
    /**
     * startDate is non-null here and goes to the helper with page and pageSize unchanged.
     */
    fun getSurveyParticipationHistory(page: Int, pageSize: Int, startDate: String): Flow<ResponseResult<List<SurveyParticipationHistory>>> =
        surveyParticipationHistoryFlow(service, page, pageSize, startDate)
}
