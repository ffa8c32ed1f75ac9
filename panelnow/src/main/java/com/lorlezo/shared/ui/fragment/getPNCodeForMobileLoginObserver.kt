/*
 * Runs getPNCodeForMobileLoginObserverBlock with the flow and fragment each time the owner reaches
 * CREATED, cancelling it when the lifecycle drops below that; a null owner does nothing.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun getPNCodeForMobileLoginObserver(
    owner: LifecycleOwner?,
    flow: Flow<Any?>,
    fragment: LoginByVerificationFragment
) {
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        getPNCodeForMobileLoginObserverBlock(flow, fragment)
    }
}
