/*
 * Bridges a flow to the activity: every home notification result, whatever its kind, is passed
 * unchanged to handleHomeNotification.
 */
package com.lorlezo.shared

import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.FlowCollector

class HomeNotificationCollector(
    private val activity: MainActivity
) : FlowCollector<ResponseResult<List<HomeNotification>>> {

    override suspend fun emit(value: ResponseResult<List<HomeNotification>>) {
        activity.handleHomeNotification(value)
    }
}
