/*
 * Mirrors each Boolean from the flow onto the submit button's enabled state while the owner is at
 * least CREATED; a null owner leaves the button untouched.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun observeSubmitEnabled(
    activity: SignupFormActivity,
    owner: LifecycleOwner?,
    flow: Flow<Boolean>,
) = owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
    flow.collect { enabled ->
        activity.mBinding.btnSubmit.isEnabled = enabled
    }
}
