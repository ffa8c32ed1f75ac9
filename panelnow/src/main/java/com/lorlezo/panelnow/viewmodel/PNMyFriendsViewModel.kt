/*
 * Fetches one page of the user's friends from the repository and exposes it as a StateFlow that
 * starts at Loading.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.Friend
import com.lorlezo.panelnow.repository.PNMyFriendsRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PNMyFriendsViewModel(private val repository: PNMyFriendsRepository) :
    ViewModel() {
    /**
     * page and page_size go to the repository unchanged and are not checked here, so any range
     * limits must be enforced further down.
     */
    fun getMyFriends(page: Int, page_size: Int): StateFlow<ResponseResult<List<Friend>>> {
        return repository.getMyFriends(page, page_size).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }
}
