/*
 * Collects the user point flow into a GetUserPointCollector whenever the owner is at least
 * CREATED; a null owner skips collection entirely.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.shared.data.User
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.observeUserPoint(owner: LifecycleOwner?, flow: Flow<ResponseResult<User?>>) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) { flow.collect( GetUserPointCollector(this@observeUserPoint) ) }
}
