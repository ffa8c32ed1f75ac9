package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.PointHistory
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.PointHistoryRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PointHistoryViewModel(private val repository: PointHistoryRepository) : ViewModel() {
    fun sharedGetPointHistory(page: Int, pageSize: Int, startDate: String, occupiedType: String): StateFlow<ResponseResult<List<PointHistory>>> =
        repository.sharedGetPointHistory(page, pageSize, startDate, occupiedType)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
