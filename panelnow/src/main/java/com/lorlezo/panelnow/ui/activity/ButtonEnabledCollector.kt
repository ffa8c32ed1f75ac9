/*
 * Mirrors each emitted Boolean onto the submit button's enabled state, in the order values arrive.
 */
package com.lorlezo.panelnow.ui.activity

import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledCollector(
    private val activity: SignupFormActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.mBinding.btnSubmit.isEnabled = value
    }
}
