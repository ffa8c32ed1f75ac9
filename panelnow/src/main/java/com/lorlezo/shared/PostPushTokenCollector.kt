/*
 * Handles the result of sending a push token. On success it stores the token it was built with
 * under "push_token". On error it passes the exception to the activity's handleApiError, and
 * loading is ignored.
 */
package com.lorlezo.shared

import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.Preference

import kotlinx.coroutines.flow.FlowCollector

class PostPushTokenCollector(
    private val activity: MainActivity,
    private val token: String
) : FlowCollector<ResponseResult<String>> {
    override suspend fun emit(state: ResponseResult<String>) {
        when (state) {
            is ResponseResult.Loading -> {
            }

            is ResponseResult.Success -> {
                Preference.put("push_token", token)
            }

            is ResponseResult.Error -> {
                state.exception.let {
                    activity.handleApiError(it)
                }
            }
        }
    }
}
