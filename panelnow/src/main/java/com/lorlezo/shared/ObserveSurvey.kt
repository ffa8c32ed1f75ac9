/*
 * Collects the survey-start flow into an InitSurveyCollector whenever the owner is at least
 * CREATED; with a null owner nothing is collected and it returns at once.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.observeSurvey(owner: LifecycleOwner?, flow: Flow<ResponseResult<String>>, survey: Survey) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) { flow.collect( InitSurveyCollector(this@observeSurvey, survey) ) }
}
