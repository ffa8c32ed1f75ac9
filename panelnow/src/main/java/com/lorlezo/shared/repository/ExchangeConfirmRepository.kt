/*
 * Turns two MainService calls into flows through apiCall: placing an exchange order and the shared
 * re-authentication that returns a Token.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.apiCall
import kotlinx.coroutines.flow.Flow

/** Placing an exchange order, after re-authenticating when the server asks for it. */
class ExchangeConfirmRepository(val service: MainService) {
    /**
     * params is passed to the service as given, null values included.
     */
    fun exchangeOrder(params: Map<String, Any?>): Flow<ResponseResult<Order>> = apiCall { service.exchangeOrder(params) }

    fun sharedReAuth(params: Map<String, String>): Flow<ResponseResult<Token>> = apiCall { service.sharedReAuth(params) }
}
