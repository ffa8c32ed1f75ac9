/*
 * Exposes the home notification list, read marking and deletion as cold flows whose work is done
 * by helper functions.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The notifications of the home screen's bell: listing, marking read and deleting them. */
class HomeNotificationRepository(val service: MainService) {
    /**
     * Each builder hands the helper this repository and its own FlowCollector, so the helper emits
     * the results and nothing runs before collection.
     */
    fun getHomeNotification(page: Int, pageSize: Int): Flow<ResponseResult<List<HomeNotification>>> =
        flow { getHomeNotificationFlow(this@HomeNotificationRepository, page, pageSize, this) }

    fun readHomeNotification(id: String): Flow<ResponseResult<String>> =
        flow { readHomeNotificationFlow(this@HomeNotificationRepository, id, this) }

    fun deleteHomeNotification(id: String): Flow<ResponseResult<String>> =
        flow { deleteHomeNotificationFlow(this@HomeNotificationRepository, id, this) }
}
