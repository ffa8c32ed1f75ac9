/*
 * Feeds the agreement flow into a new AgreeNewPolicyCollector whenever the owner is at least
 * CREATED; a null owner collects nothing and returns at once.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

suspend fun observeAgreeNewPolicy(activity: MainActivity, lifecycleOwner: LifecycleOwner?, flow: Flow<ResponseResult<String>>) {
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(AgreeNewPolicyCollector(activity))
    }
}
