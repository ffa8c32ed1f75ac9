/*
 * Forwards a flow of init view states to the activity's collector while the owner is at least
 * CREATED; with a null owner nothing is collected.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun observeInitViewState(
    activity: SignupFormActivity,
    owner: LifecycleOwner?,
    flow: Flow<SignupInitViewState>,
) = owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
    activity.collectInitViewState(flow)
}
