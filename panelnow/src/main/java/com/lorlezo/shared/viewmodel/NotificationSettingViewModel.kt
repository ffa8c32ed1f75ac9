/*
 * Reads, turns off and turns on notifications through NotificationSettingRepository. Each call
 * returns a StateFlow started eagerly in viewModelScope, with Loading first.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.NotificationItem
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.NotificationSettingRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The user's switched-off notifications: an entry per type and method that is off. */
class NotificationSettingViewModel(private val repository: NotificationSettingRepository) : ViewModel() {
    /**
     * A new collection starts per call, so reloading the list after a change means calling this
     * again.
     */
    fun sharedGetNotificationSetting(): StateFlow<ResponseResult<List<NotificationItem>>> =
        repository.sharedGetNotificationSetting().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /**
     * Turning off sends a two-key map of notify_type and notify_method and yields a single
     * NotificationItem; turning on below removes an entry by id and yields a String.
     */
    fun sharedTurnOffNotification(notifyType: String, notifyMethod: String): StateFlow<ResponseResult<NotificationItem>> =
        repository.sharedTurnOffNotification(mapOf("notify_type" to notifyType, "notify_method" to notifyMethod))
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /** id is the off-entry to delete. */
    fun sharedTurnOnNotification(id: String): StateFlow<ResponseResult<String>> =
        repository.sharedTurnOnNotification(id).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
