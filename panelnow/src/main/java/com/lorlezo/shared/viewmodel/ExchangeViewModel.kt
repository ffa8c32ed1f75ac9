/*
 * Loads a page of exchange items from ExchangeRepository as a StateFlow.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ExchangeRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ExchangeViewModel(private val repository: ExchangeRepository) : ViewModel() {
    /**
     * The four arguments pass through unchanged; every call starts its own eager collection in
     * viewModelScope, whose first value is Loading.
     */
    fun getExchangeItems(page: Int, pageSize: Int, sort: String, locale: String): StateFlow<ResponseResult<List<ExchangeItem>>> =
        repository.getExchangeItems(page, pageSize, sort, locale)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
