/*
 * Collects init events only while the owner is at least CREATED, restarting collection each time
 * it returns there.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> observeInitEvents(owner: LifecycleOwner?, flow: Flow<T>, fragment: SurveyFragment) {
    // A null owner skips collection and returns at once.
    owner?.repeatOnLifecycle(
        Lifecycle.State.CREATED
    ) {
        collectInitEvents(flow, fragment)
    }
}
