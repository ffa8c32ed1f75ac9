/*
 * Maps each get-code result for a mobile update onto MyAccountActivity's loading indicator and its
 * API error handling; any success payload is ignored.
 */
package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

// Collects the flow while the owner is at least CREATED and toggles the loading state.
suspend fun observeGetCodeForUpdateMobile(
    owner: LifecycleOwner?,
    flowGetCodeForUpdateMobile: Flow<ResponseResult>,
    activity: MyAccountActivity
) {
    // A null owner means nothing is collected and the function returns immediately.
    owner?.run {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flowGetCodeForUpdateMobile.collect {
                // Every branch other than Loading hides the indicator first, so an error never
                // leaves it showing behind the error handling.
                when (it) {
                    is ResponseResult.Loading -> activity.showLoading()
                    is ResponseResult.Error -> {
                        activity.hideLoading()
                        activity.handleApiError(it.exception)
                    }
                    is ResponseResult.Success -> activity.hideLoading()
                }
            }
        }
    }
}
