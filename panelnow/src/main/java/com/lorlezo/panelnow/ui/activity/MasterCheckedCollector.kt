/*
 * Copies each emitted Boolean onto the master checkbox, so the flow drives its checked state.
 */
package com.lorlezo.panelnow.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class MasterCheckedCollector(
    private val activity: SignupFormActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.cbMaster.isChecked = value
    }
}
