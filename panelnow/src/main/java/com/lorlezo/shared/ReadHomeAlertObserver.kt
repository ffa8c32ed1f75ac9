/*
 * Collects the home-alert read result flow into a ReadHomeAlertCollector for the activity while
 * the owner is at least CREATED. That collector acts only on errors, and a null owner collects
 * nothing.
 */
package com.lorlezo.shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

class ReadHomeAlertObserver(
    private val owner: LifecycleOwner?,
    private val flow: Flow<ResponseResult<String>>,
    private val activity: MainActivity
) {
    suspend fun observe() {
        owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collect(ReadHomeAlertCollector(activity))
        }
    }
}
