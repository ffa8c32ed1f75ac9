/*
 * Runs confirm-password collection while the owner is at least CREATED, suspending until the owner
 * is destroyed.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun observeConfirmPasswordState(
    owner: LifecycleOwner?,
    flow: Flow<Int>,
    activity: SignupFormActivity,
) {
    // A null owner returns at once with nothing collected.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectConfirmPasswordState(flow, activity)
    }
}
