/*
 * Pages through exchange items with one apiCall flow over MainService.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.apiCall
import kotlinx.coroutines.flow.Flow

/** The items points can be exchanged for. */
class ExchangeRepository(val service: MainService) {
    /**
     * Page, page size, sort key and locale go to the service unchanged.
     */
    fun getExchangeItems(page: Int, pageSize: Int, sort: String, locale: String): Flow<ResponseResult<List<ExchangeItem>>> =
        apiCall { service.getExchangeItems(page, pageSize, sort, locale) }
}
