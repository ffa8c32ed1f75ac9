/*
 * Fetches one inbox message by id through an apiCall flow.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.apiCall
import kotlinx.coroutines.flow.Flow

/** One message of the user's inbox. */
class MyMessageContentRepository(val service: MainService) {
    /**
     * id is passed to getMyMessageContent unchanged.
     */
    fun getMyMessageContent(id: String): Flow<ResponseResult<Message>> = apiCall { service.getMyMessageContent(id) }
}
