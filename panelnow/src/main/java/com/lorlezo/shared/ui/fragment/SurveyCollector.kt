/*
 * Reacts to each request result: loading is ignored, errors go to the fragment's error handler,
 * and any value that is not a ResponseResult throws.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.http.ResponseResult
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

// Marks the survey as initial and opens its cover once the request succeeds.
internal class SurveyCollector<T>(
    private val fragment: SurveyFragment,
    private val survey: Survey
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is ResponseResult.Loading -> Unit
            is ResponseResult.Success<*> -> {
                // The flag is set before toCover is called, so the survey passed along already
                // carries it.
                survey.is_initial = true
                fragment.toCover(survey)
            }

            is ResponseResult.Error -> fragment.handleApiError(value.exception)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
