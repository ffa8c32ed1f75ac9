package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.LuckyDraw
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.apiCall
import kotlinx.coroutines.flow.Flow

/** The lucky draw: the user's tickets and prizes, and drawing one ticket. */
class LuckyDrawRepository(val service: MainService) {
    fun getLuckyDraw(): Flow<ResponseResult<LuckyDraw>> = apiCall { service.getLuckyDraw() }

    fun drawTicket(): Flow<ResponseResult<LuckyDraw>> = apiCall { service.drawTicket() }
}
