/*
 * Wraps three MainService calls with apiCall: one item's exchange details in a locale, the user's
 * info, and updating sensitive user fields.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.apiCall
import com.lorlezo.shared.http.nonNullType
import kotlinx.coroutines.flow.Flow

/** One exchange item, and the account details an exchange needs. */
class ExchangeItemInfoRepository(val service: MainService) {
    fun getSpecificExchangeMethod(id: String, locale: String): Flow<ResponseResult<ExchangeItem>> =
        apiCall { service.getSpecificExchangeMethod(id, locale) }

    /**
     * nonNullType is an unchecked cast that changes only the declared type, not the results
     * emitted.
     */
    fun getUserInfo(): Flow<ResponseResult<Any>> = apiCall { service.getUserInfo() }.nonNullType()

    fun updateUserSensitiveInfo(params: Map<String, Any?>): Flow<ResponseResult<Any>> =
        apiCall { service.updateUserSensitiveInfo(params) }
}
