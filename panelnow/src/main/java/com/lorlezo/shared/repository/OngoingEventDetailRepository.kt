package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.EventURL
import com.lorlezo.shared.data.OngoingEvent
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

/** One ongoing event, and taking part in it. */
class OngoingEventDetailRepository(val service: MainService) {
    /** fromApp 1 tells the server the app asks. */
    fun getOngoingEventDetail(id: String, fromApp: Int, locale: String?): Flow<ResponseResult<OngoingEvent>> =
        getOngoingEventDetailCall(id, fromApp, locale)

    fun participateEvent(id: String): Flow<ResponseResult<EventURL>> = participateEventCall(id)
}
