/*
 * Collects respondent results into MainActivity calls: an error goes to handleApiError and then
 * getAdTargetError, and a success with data passes its uuid and an active flag to updateAdid.
 */
package com.lorlezo.shared

import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class AdTargetCollector(private val activity: MainActivity) : FlowCollector<ResponseResult<IntageRespondent>> {
    override suspend fun emit(value: ResponseResult<IntageRespondent>) {
        when (value) {
            is ResponseResult.Loading -> {}
            is ResponseResult.Error -> {
                activity.handleApiError(value.exception)
                activity.getAdTargetError()
            }
            is ResponseResult.Success -> {
                value.data?.let {
                    // The flag is true only for an exact "ACTIVE" status, so any other value gives
                    // false.
                    activity.updateAdid(it.status == "ACTIVE", it.uuid)
                }
            }
        }
    }
}
