/*
 * Places an exchange order and runs re-authentication, wrapping each repository flow in an eagerly
 * started StateFlow that begins at Loading. isNeedReauth checks the stored last re-auth time
 * against the clock and does not call the repository.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ExchangeConfirmRepository
import com.lorlezo.shared.util.Preference
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ExchangeConfirmViewModel(private val repository: ExchangeConfirmRepository) : ViewModel() {

    fun exchangeOrder(id: String, quantity: Int): StateFlow<ResponseResult<Order>> {
        val map = mutableMapOf<String, Any>(
            "exchange_item_id" to id,
            "quantity" to quantity
        )
        return repository.exchangeOrder(map)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }

    fun isNeedReauth(): Boolean {
        val last = Preference.getLong("last_reauth_timestamp")
        val current = System.currentTimeMillis() - last
        // 3 * 60 * 1000 = 180000 ms, so re-auth is needed once more than three minutes have
        // passed. For example, 200000 ms elapsed returns true.
        return (current > (3 * 60 * 1000))
    }


    /**
     * Like exchangeOrder, each call starts a fresh eager collection in viewModelScope.
     */
    fun sharedReAuth(params: Map<String, String>): StateFlow<ResponseResult<Token>> {
        return repository.sharedReAuth(params)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }
}
