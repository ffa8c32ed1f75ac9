package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.InvitationInfo
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.apiCall
import kotlinx.coroutines.flow.Flow

/** The user's invitation code and invited friends, and entering who invited the user. */
class MyFriendsRepository(val service: MainService) {
    fun getMyInvitationInfo(): Flow<ResponseResult<InvitationInfo>> = apiCall { service.getMyInvitationInfo() }

    fun postMyInviter(params: Map<String, String>): Flow<ResponseResult<InvitationInfo>> =
        apiCall { service.postMyInviter(params) }
}
