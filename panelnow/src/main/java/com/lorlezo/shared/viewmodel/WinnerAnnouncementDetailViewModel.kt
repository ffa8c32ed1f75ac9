package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.WinnerAnnouncement
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.WinnerAnnouncementDetailRepository
import com.lorlezo.shared.repository.getWinnerAnnouncementDetailFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class WinnerAnnouncementDetailViewModel(private val repository: WinnerAnnouncementDetailRepository) : ViewModel() {
    /** fromApp 1 tells the server the app asks. */
    fun getWinnerAnnouncementDetail(id: String, locale: String): StateFlow<ResponseResult<WinnerAnnouncement>> =
        repository.getWinnerAnnouncementDetailFlow(id, 1, locale)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
