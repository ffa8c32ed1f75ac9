/*
 * Suspends while the flow drives the submit button's enabled state.
 */
package com.lorlezo.panelnow.ui.activity

import kotlinx.coroutines.flow.Flow

suspend fun collectButtonEnabled(
    flow: Flow<Boolean>,
    activity: SignupFormActivity,
) {
    flow.collect(ButtonEnabledCollector(activity))
}
