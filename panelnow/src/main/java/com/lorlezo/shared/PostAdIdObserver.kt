/*
 * Collects the ad-id result flow into a new PostAdIdCollector while the owner is at least CREATED,
 * and suspends until the owner is destroyed. With a null owner, nothing is collected.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

class PostAdIdObserver(
    private val owner: LifecycleOwner?,
    private val flow: Flow<ResponseResult<String>>
) {
    suspend fun observe() {
        owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collect(PostAdIdCollector())
        }
    }
}
