/*
 * Loads a winner announcement's detail, chosen by id, num and locale, and reports the request as
 * Loading, then Success or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.data.WinnerAnnouncement
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun WinnerAnnouncementDetailRepository.getWinnerAnnouncementDetailFlow(id: String, num: Int, locale: String): Flow<ResponseResult<WinnerAnnouncement>> =
    flow {
        emit(ResponseResult.Loading)
        try {
            // The arguments pass to the service unchanged, and Success carries the response meta
            // alongside the announcement.
            val response = service.getWinnerAnnouncementDetail(id, num, locale)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            val ee = ApiException.build(e)
            emit(ResponseResult.Error(ee))
        }
    }
