/*
 * Exposes the repository's bank list as a StateFlow that starts at Loading and begins collecting
 * as soon as getBanks is called.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.Bank
import com.lorlezo.panelnow.repository.PNMyAccountRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PNMyAccountViewModel(private val repository: PNMyAccountRepository) : ViewModel() {

    fun getBanks(): StateFlow<ResponseResult<List<Bank>>> {
        // Each call creates a separate StateFlow and collection, and no cached list is shared
        // between calls.
        return repository.getBanks().stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }


}
