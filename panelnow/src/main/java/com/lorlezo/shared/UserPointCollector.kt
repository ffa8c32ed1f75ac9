/*
 * Handles point results: an error goes to handleApiError. A success may first show the policy
 * update popup and then passes non-null data to showPoint.
 */
package com.lorlezo.shared

import android.os.Build

import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.Preference

import kotlinx.coroutines.flow.FlowCollector

class UserPointCollector(private val activity: MainActivity) : FlowCollector<ResponseResult<Any>> {
    override suspend fun emit(value: ResponseResult<Any>) {
        when (value) {
            is ResponseResult.Loading -> {}
            is ResponseResult.Error -> {
                activity.handleApiError(value.exception)
            }
            is ResponseResult.Success -> {
                value.meta.user_policy_agreed_version?.let {
                    // Below API 33 the popup is always allowed; from 33 it also needs the stored
                    // requested_notification_permission flag.
                    val isAllow = if (Build.VERSION.SDK_INT >= 33)
                        Preference.getBoolean("requested_notification_permission") else true
                    // Example: a resource version of "3" and an agreed version of "2" give 3 > 2,
                    // so the popup shows; equal versions do not.
                    if (activity.getString(R.string.policy_version).toInt() > it.toInt() && isAllow) {
                        activity.showPolicyUpdatePopup()
                    }
                }
                value.data?.let {
                    activity.showPoint(it)
                }
            }
        }
    }
}
