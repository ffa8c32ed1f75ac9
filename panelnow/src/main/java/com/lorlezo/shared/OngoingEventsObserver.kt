/*
 * Runs OngoingEventsCollector over the events flow while the owner is at least CREATED, with a new
 * collector after each re-entry; a null owner skips collection.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

suspend fun observeOngoingEvents(activity: MainActivity, lifecycleOwner: LifecycleOwner?, flow: Flow<ResponseResult<List<Event>>>) {
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(OngoingEventsCollector(activity))
    }
}
