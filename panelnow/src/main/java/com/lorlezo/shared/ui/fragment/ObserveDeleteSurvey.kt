/*
 * Ties delete-survey collection to a view lifecycle, so collection runs while the owner is at
 * least CREATED and stops when it is destroyed.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun observeDeleteSurvey(
    viewLifecycleOwner: LifecycleOwner?,
    flow: Flow<ResponseResult<*>>,
    fragment: SurveyFragment
) {
    // With a null owner nothing is collected and the call returns at once; otherwise it suspends
    // until the lifecycle ends.
    viewLifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectDeleteSurvey(flow, fragment)
    }
}
