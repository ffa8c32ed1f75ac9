/*
 * Collects the response flow until completion or cancellation, passing each result to a
 * RetentionSurveyCollector.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun collectRetentionSurveyList(
    flow: Flow<ResponseResult<*>>,
    fragment: SurveyFragment
) {
    flow.collect(RetentionSurveyCollector(fragment))
}
