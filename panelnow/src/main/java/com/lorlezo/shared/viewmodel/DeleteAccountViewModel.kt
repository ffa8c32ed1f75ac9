/*
 * Exposes account deletion and the withdraw-reason list as StateFlows that start at Loading and
 * begin collecting at once in viewModelScope. Each call therefore starts a new upstream
 * collection, which runs until the ViewModel is cleared whether or not anyone observes it.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.WithdrawReason
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.DeleteAccountRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class DeleteAccountViewModel(private val repository: DeleteAccountRepository) : ViewModel() {
    fun deleteAccount(
        id: List<String>,
        detail: String
    ): StateFlow<ResponseResult<String>> {
        val map = mutableMapOf<String, Any>("id" to id)
        // The reason ids are always sent, but the optional detail is sent only when it is
        // non-empty.
        if (detail.isNotEmpty()) map["detail"] = detail
        return repository.deleteAccount(map)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }

    fun getWithdrawReasons() : StateFlow<ResponseResult<List<WithdrawReason>>> {
        return repository.getWithdrawReasons()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }
}
