/*
 * Pages through the user's exchange orders by delegating to getExchangeHistoriesCall.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

/** The user's exchange orders since a date. */
class PointExchangeHistoryRepository(val service: MainService) {
    /**
     * startDate may be null; it is passed on as given.
     */
    fun getExchangeHistories(page: Int, pageSize: Int, startDate: String?): Flow<ResponseResult<List<Order>>> =
        getExchangeHistoriesCall(page, pageSize, startDate)
}
