/*
 * Holds the MainService used to list recent and confirmed events, and exposes that request as a
 * Flow of Loading followed by one Success or Error.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Repository Layer
 * 直近で開催されるイベントと、すでに開催決定されているイベントの一覧を取得する Repository
 * @property service ネットワーク通信を実行する MainService API
 *
 **/
class OngoingEventRepository(
    private val service: MainService,
) {
    /**
     * 直近で開催されるイベントと、すでに開催決定されているイベントの一覧を取得する API を非同期に実行します
     *
     * @param params Map<String, Any>
     * @return Flow<ResponseResult<List<Event>>>
     */
    fun getOngoingEvents(params: Map<String, Any>): Flow<ResponseResult<List<Event>>> {
        // The params map is passed to the service unchanged, and nothing runs until the flow is
        // collected.
        return flow<ResponseResult<List<Event>>> {
            emit(ResponseResult.Loading)
           try {
               val response = service.getOngoingEvents(params)
               emit(ResponseResult.Success(response.meta, response.data))
           } catch (e: Throwable) {
               emit(ResponseResult.Error(ApiException.build(e)))
           }
        }
       .catch { e -> emit(ResponseResult.Error(ApiException.build(e))) }
    }
}
