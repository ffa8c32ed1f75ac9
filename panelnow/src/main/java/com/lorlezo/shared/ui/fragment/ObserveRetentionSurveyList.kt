/*
 * Ties retention-survey-list collection to a view lifecycle, so the flow is collected only while
 * the owner is at least CREATED.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun observeRetentionSurveyList(
    viewLifecycleOwner: LifecycleOwner?,
    flow: Flow<ResponseResult<*>>,
    fragment: SurveyFragment
) {
    // With a null owner nothing is collected; otherwise this suspends until the lifecycle is
    // destroyed.
    viewLifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectRetentionSurveyList(flow, fragment)
    }
}
