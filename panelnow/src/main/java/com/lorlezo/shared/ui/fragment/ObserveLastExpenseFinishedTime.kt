/*
 * Ties last-expense-finished-time collection to a view lifecycle, so the flow is collected only
 * while the owner is at least CREATED.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun observeLastExpenseFinishedTime(
    viewLifecycleOwner: LifecycleOwner?,
    flow: Flow<ResponseResult<*>>,
    fragment: SurveyFragment,
    survey: List<*>
) {
    // With a null owner nothing is collected; otherwise collection restarts each time the
    // lifecycle reaches CREATED again.
    viewLifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectLastExpenseFinishedTime(flow, fragment, survey)
    }
}
