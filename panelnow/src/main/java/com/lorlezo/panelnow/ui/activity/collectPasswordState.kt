/*
 * Suspends while password bitmasks drive the rule views, passing the shared ref through to the
 * collector.
 */
package com.lorlezo.panelnow.ui.activity

import android.widget.TextView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.Flow

suspend fun collectPasswordState(
    flow: Flow<Int>,
    activity: SignupFormActivity,
    verifyViews: Ref.ObjectRef<List<TextView>>,
) {
    flow.collect(PasswordStateCollector(activity, verifyViews))
}
