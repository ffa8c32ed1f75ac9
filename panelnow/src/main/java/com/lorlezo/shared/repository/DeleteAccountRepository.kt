/*
 * Exposes account withdrawal and its reason list as cold flows, each running an emit helper with
 * the service when collected.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.WithdrawReason
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Withdrawing the account, with the reasons the user may pick. */
class DeleteAccountRepository(val service: MainService) {
    /**
     * params goes to emitDeleteAccount unchanged, null values included.
     */
    fun deleteAccount(params: Map<String, Any?>): Flow<ResponseResult<String>> = flow { emitDeleteAccount(service, params) }

    fun getWithdrawReasons(): Flow<ResponseResult<List<WithdrawReason>>> = flow { emitWithdrawReasons(service) }
}
