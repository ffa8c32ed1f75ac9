/*
 * Collects the response flow until it completes or is cancelled, passing each result to a
 * DeleteSurveyCollector.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun collectDeleteSurvey(
    flow: Flow<ResponseResult<*>>,
    fragment: SurveyFragment
) {
    flow.collect(DeleteSurveyCollector(fragment))
}
