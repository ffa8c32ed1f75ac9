/*
 * Collects the flow while the owner is at least created, passing each value to a
 * VerifyCodeCollector built on the receiving fragment.
 */
package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 登录短信验证码监听器
 */
fun LoginByVerificationFragment.observeVerifyCodeForMobileLogin(
    owner: LifecycleOwner?,
    flow: Flow<*>
) {
    // A null owner launches nothing, so the flow is never collected.
    owner?.lifecycleScope?.launch {
        // Collection is cancelled once the owner drops below CREATED.
        owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
            flow.collect(VerifyCodeCollector(this@observeVerifyCodeForMobileLogin))
        }
    }
}
