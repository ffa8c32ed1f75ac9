/*
 * Wraps three notification-setting service calls as cold flows. Each emits Loading, then either
 * Success with the response's meta and data or Error built by ApiException.build. The try block
 * handles failures in the service call, and a trailing catch operator turns exceptions raised
 * upstream outside that block into the same Error result.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.NotificationItem
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The service is supplied by the caller and is used directly by every method, so no state is kept
 * between calls.
 */
class NotificationSettingRepository(private val service: MainService) {

    /**
     * 通知設定を取得します
     */
    fun sharedGetNotificationSetting(): Flow<ResponseResult<List<NotificationItem>>> =
        flow {
            // Loading is emitted before the request so that collectors can react before the
            // network result arrives.
            emit(ResponseResult.Loading)

            try {
                val response: BaseResponse<List<NotificationItem>> =
                    service.sharedGetNotificationSetting()
                // response.data is passed on without checks, so an empty list reaches the
                // collector as a Success.
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (throwable: Throwable) {
                emit(ResponseResult.Error(ApiException.build(throwable)))
            }
        }.catch { throwable -> emit(ResponseResult.Error(ApiException.build(throwable))) }

    /**
     * 通知設定をオフにします
     */
    fun sharedTurnOffNotification(params: Map<String, String>): Flow<ResponseResult<NotificationItem>> =
        flow {
            emit(ResponseResult.Loading)

            try {
                // The params map is forwarded unchanged; this class does not check or build its
                // keys.
                val response: BaseResponse<NotificationItem> =
                    service.sharedTurnOffNotification(params)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (throwable: Throwable) {
                emit(ResponseResult.Error(ApiException.build(throwable)))
            }
        }.catch { throwable -> emit(ResponseResult.Error(ApiException.build(throwable))) }

    /**
     * 通知設定をオンにします
     */
    fun sharedTurnOnNotification(id: String): Flow<ResponseResult<String>> =
        flow {
            // The same Loading, then Success or Error sequence applies here as for the other two
            // calls.
            emit(ResponseResult.Loading)

            try {
                // Unlike turning a setting off, turning it on takes only the setting id, and the
                // response's data is a String rather than a NotificationItem.
                val response: BaseResponse<String> = service.sharedTurnOnNotification(id)
                emit(ResponseResult.Success(response.meta, response.data))
            } catch (throwable: Throwable) {
                // The Error carries only the exception built from the throwable, so no meta from
                // the response reaches the collector.
                emit(ResponseResult.Error(ApiException.build(throwable)))
            }
        }.catch { throwable -> emit(ResponseResult.Error(ApiException.build(throwable))) }
}
