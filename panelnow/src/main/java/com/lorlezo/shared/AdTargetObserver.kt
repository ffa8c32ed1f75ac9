/*
 * Collects the respondent flow with a new AdTargetCollector each time the owner reaches CREATED,
 * suspending until the owner is destroyed; a null owner returns at once.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

suspend fun observeAdTarget(activity: MainActivity, lifecycleOwner: LifecycleOwner?, flow: Flow<ResponseResult<IntageRespondent>>) {
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(AdTargetCollector(activity))
    }
}
