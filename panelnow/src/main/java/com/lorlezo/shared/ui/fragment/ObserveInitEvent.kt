/*
 * While the owner is at least CREATED, collects the flow into an InitEventCollector; a null owner
 * skips collection.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun observeInitEvent(owner: LifecycleOwner?, flow: Flow<Any>, fragment: SurveyFragment) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(InitEventCollector(fragment))
    }
}
