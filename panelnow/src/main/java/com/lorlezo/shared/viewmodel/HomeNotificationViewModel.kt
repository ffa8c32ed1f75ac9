/*
 * Exposes the repository's notification list, read and delete calls. Each result is a StateFlow in
 * viewModelScope that starts as Loading and starts collecting immediately.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.HomeNotificationRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class HomeNotificationViewModel(private val repository: HomeNotificationRepository):ViewModel() {
    // An empty id marks all notifications as read
    fun readHomeNotification(id:String)=repository.readHomeNotification(id.ifEmpty { "all" }).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    /**
     * The id is passed through unchanged, so an empty id is not turned into "all" here.
     */
    fun deleteHomeNotification(id: String)=repository.deleteHomeNotification(id).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    /**
     * Paging values go straight to the repository without range checks.
     */
    fun getHomeNotification(page:Int,page_size:Int)=repository.getHomeNotification(page,page_size).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
}
