package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.EventURL
import com.lorlezo.shared.data.OngoingEvent
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.OngoingEventDetailRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class OngoingEventDetailViewModel(private val repository: OngoingEventDetailRepository) : ViewModel() {
    fun getOngoingEventDetail(id: String, locale: String?): StateFlow<ResponseResult<OngoingEvent>> =
        repository.getOngoingEventDetail(id, 1, locale).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun participateEvent(id: String): StateFlow<ResponseResult<EventURL>> =
        repository.participateEvent(id).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
