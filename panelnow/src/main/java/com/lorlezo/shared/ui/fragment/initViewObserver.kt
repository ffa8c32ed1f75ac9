/*
 * While the owner's lifecycle is at least CREATED, collects the Boolean flow and sets the login
 * button's enabled state to each emitted value, restarting collection on each return to CREATED.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun initViewObserver(
    owner: LifecycleOwner?,
    flow: Flow<Boolean>,
    fragment: LoginByVerificationFragment
) {
    // A null owner skips collection entirely, so the button keeps its current enabled state.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                fragment.mBinding.btnLogin.isEnabled = value
            }

        })
    }
}
