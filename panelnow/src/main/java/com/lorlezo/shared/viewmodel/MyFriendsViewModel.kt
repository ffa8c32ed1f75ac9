/*
 * Reads the user's invitation info and records an inviter through MyFriendsRepository; each result
 * is a StateFlow that starts with Loading.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.InvitationInfo
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.MyFriendsRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MyFriendsViewModel(private val repository: MyFriendsRepository) : ViewModel() {
    /**
     * Started eagerly in viewModelScope, so each call begins a new collection that lasts until the
     * view model is cleared, even if the caller stops collecting.
     */
    fun getMyInvitationInfo(): StateFlow<ResponseResult<InvitationInfo>> =
        repository.getMyInvitationInfo().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /** code is the inviter's invitation code. */
    fun postMyInviter(code: String): StateFlow<ResponseResult<InvitationInfo>> =
        repository.postMyInviter(mapOf("invitation_code" to code))
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
