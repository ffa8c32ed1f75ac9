/*
 * Suspends while the flow's codes restyle the confirm-password field.
 */
package com.lorlezo.panelnow.ui.activity

import kotlinx.coroutines.flow.Flow

suspend fun collectConfirmPasswordState(
    flow: Flow<Int>,
    activity: SignupFormActivity,
) {
    flow.collect(ConfirmPasswordStateCollector(activity))
}
