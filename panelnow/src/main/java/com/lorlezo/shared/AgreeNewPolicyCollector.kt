/*
 * Acts on policy agreement results only on failure, passing the exception to the activity's
 * handleApiError; loading and success values are ignored.
 */
package com.lorlezo.shared

import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class AgreeNewPolicyCollector(private val activity: MainActivity) : FlowCollector<ResponseResult<String>> {
    override suspend fun emit(result: ResponseResult<String>) {
        when (result) {
            is ResponseResult.Loading -> {}
            is ResponseResult.Error -> {
                activity.handleApiError(result.exception)
            }
            is ResponseResult.Success -> {}
        }
    }
}
