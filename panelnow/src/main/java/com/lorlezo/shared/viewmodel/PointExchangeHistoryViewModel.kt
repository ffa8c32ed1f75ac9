package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.PointExchangeHistoryRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PointExchangeHistoryViewModel(private val repository: PointExchangeHistoryRepository) : ViewModel() {
    fun getExchangeHistories(page: Int, pageSize: Int, startDate: String?): StateFlow<ResponseResult<List<Order>>> =
        repository.getExchangeHistories(page, pageSize, startDate)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
