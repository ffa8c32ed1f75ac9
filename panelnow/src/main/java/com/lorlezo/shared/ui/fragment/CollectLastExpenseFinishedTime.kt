/*
 * Collects the response flow until completion or cancellation, passing each result to a
 * LastExpenseFinishedCollector built from the fragment and survey list.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun collectLastExpenseFinishedTime(
    flow: Flow<ResponseResult<*>>,
    fragment: SurveyFragment,
    survey: List<*>
) {
    flow.collect(LastExpenseFinishedCollector(fragment, survey))
}
