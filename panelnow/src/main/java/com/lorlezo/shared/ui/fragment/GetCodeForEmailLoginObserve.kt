package com.lorlezo.shared.ui.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

class GetCodeForEmailLoginObserve(
    private val owner: LifecycleOwner?,
    private val flow: Flow<Any>,
    private val fragment: LoginByVerificationFragment
) {
    /**
     * Suspends until the owner is destroyed; with a null owner it returns at once and collects
     * nothing.
     */
    suspend fun observe() {
        owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each value must be a ResponseResult of the code request's String, or the cast throws
            // and collection stops.
            flow.collect { result ->
                @Suppress("UNCHECKED_CAST")
                fragment.handleGetCodeResponse(result as ResponseResult<String>)
            }
        }
    }
}
