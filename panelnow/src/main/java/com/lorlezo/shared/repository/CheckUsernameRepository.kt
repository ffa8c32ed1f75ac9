package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Checks with the server whether a user name is free. */
class CheckUsernameRepository(val service: MainService) {
    fun checkUsername(params: Map<String, String>): Flow<ResponseResult<String>> =
        flow { emitCheckUsername(service, params) }
}
