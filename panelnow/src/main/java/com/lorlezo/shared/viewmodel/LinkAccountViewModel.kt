/*
 * Fetches the user's linked accounts once through the repository, as a StateFlow that starts as
 * Loading and begins collecting immediately.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.LinkAccountRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class LinkAccountViewModel(private val repository: LinkAccountRepository):ViewModel() {
    fun getLinkedAccount()=repository.getLinkedAccount().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
}
