/*
 * Suspends while the flow drives the master checkbox's checked state.
 */
package com.lorlezo.panelnow.ui.activity

import kotlinx.coroutines.flow.Flow

suspend fun collectMasterChecked(
    flow: Flow<Boolean>,
    activity: SignupFormActivity,
) {
    flow.collect(MasterCheckedCollector(activity))
}
