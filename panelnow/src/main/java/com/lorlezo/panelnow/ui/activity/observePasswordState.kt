/*
 * Runs password-rule collection while the owner is at least CREATED, suspending until the owner is
 * destroyed; the verifyViews ref is forwarded unchanged.
 */
package com.lorlezo.panelnow.ui.activity

import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow

suspend fun observePasswordState(
    owner: LifecycleOwner?,
    flow: Flow<Int>,
    activity: SignupFormActivity,
    verifyViews: Ref.ObjectRef<List<TextView>>,
) {
    // A null owner returns at once with nothing collected.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectPasswordState(flow, activity, verifyViews)
    }
}
