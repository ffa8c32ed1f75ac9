/*
 * Handles the result of starting a survey: Loading does nothing, errors go to the activity's API
 * error handler, and success opens the cover screen.
 */
package com.lorlezo.shared

import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.FlowCollector

class InitSurveyCollector(
    private val activity: MainActivity,
    private val survey: Survey
) : FlowCollector<ResponseResult<String>> {

    override suspend fun emit(value: ResponseResult<String>) {
        when(value) {
            is ResponseResult.Loading -> { }

            is ResponseResult.Error   -> activity.handleApiError(value.exception)

            is ResponseResult.Success -> {
                // The status is written on the shared Survey object before navigation, so toCover
                // receives it already marked.
                this.survey.answer_status = "INITIAL"
                activity.toCover(survey = this.survey)
            }
        }
    }
}
