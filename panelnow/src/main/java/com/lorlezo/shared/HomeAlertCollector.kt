/*
 * Bridges a flow to the activity: every alert result, whatever its kind, is passed unchanged to
 * handleHomeAlert.
 */
package com.lorlezo.shared

import com.lorlezo.shared.data.Alert
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.FlowCollector

class HomeAlertCollector(private val activity: MainActivity) : FlowCollector<ResponseResult<List<Alert>>> {

    override suspend fun emit(value: ResponseResult<List<Alert>>) {
        activity.handleHomeAlert(value)
    }
}
