/*
 * Passes each ResponseResult from the flow to the fragment's handleResponse while the owner's
 * lifecycle is at least CREATED, restarting collection whenever it returns there.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun verifyCodeEmailObserver(
    owner: LifecycleOwner?,
    flow: Flow<ResponseResult<*>>,
    fragment: LoginByVerificationFragment
) {
    // With a null owner the call returns at once and no response is handled.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect(object : FlowCollector<ResponseResult<*>> {
            override suspend fun emit(value: ResponseResult<*>) {
                fragment.handleResponse(value)
            }
        })
    }
}
