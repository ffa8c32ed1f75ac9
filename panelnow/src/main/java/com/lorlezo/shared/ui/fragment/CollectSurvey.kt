/*
 * Collects the flow with a SurveyCollector that holds this fragment and survey.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.data.Survey
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> collectSurvey(flow: Flow<T>, fragment: SurveyFragment, survey: Survey) {
    flow.collect(SurveyCollector(fragment, survey))
}
