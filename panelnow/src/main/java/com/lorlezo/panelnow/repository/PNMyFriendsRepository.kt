/*
 * Turns one paged call to PanelNowService.getMyFriends into a cold Flow of ResponseResult: Loading
 * comes first, then either Success with the response's meta and data, or an Error that
 * ApiException.build makes from the thrown failure.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.Friend
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PNMyFriendsRepository(private val service: PanelNowService) {

    /**
     * The body runs once for each collector, so collecting the flow again repeats the request with
     * the same page and page_size.
     */
    fun getMyFriends(page:Int, page_size:Int): Flow<ResponseResult<List<Friend>>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getMyFriends(page, page_size)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
