/*
 * Collects the comment permission result while the owner is at least CREATED, restarting if it
 * comes back to that state; a null owner collects nothing.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any>.repeatCollectUserCommentEnable(
    lifecycleOwner: LifecycleOwner?,
    activity: VoteResultActivity
) =
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectUserCommentEnable(activity)
    }
