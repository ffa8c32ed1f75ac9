/*
 * Runs master-checkbox collection while the owner is at least CREATED, suspending until the owner
 * is destroyed.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

suspend fun observeMasterChecked(
    owner: LifecycleOwner?,
    flow: Flow<Boolean>,
    activity: SignupFormActivity,
) {
    // A null owner returns at once with nothing collected.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectMasterChecked(flow, activity)
    }
}
