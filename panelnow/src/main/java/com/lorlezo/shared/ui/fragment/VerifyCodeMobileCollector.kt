/*
 * Forwards every ResponseResult emitted by a collected flow to the login fragment's
 * handleResponse, without filtering.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeMobileCollector(private val fragment: LoginByVerificationFragment) : FlowCollector<ResponseResult> {
    override suspend fun emit(value: ResponseResult) {
        fragment.handleResponse(value)
    }
}
