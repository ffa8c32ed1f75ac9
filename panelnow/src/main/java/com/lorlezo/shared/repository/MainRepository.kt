/*
 * Wraps calls on MainService so UI code can observe their results. Most methods return a cold Flow
 * that, on each collection, first emits Loading and then makes one service call. It then emits
 * Success with the response's meta and data, or Error built from the thrown Throwable by
 * ApiException.build. Nothing is cached, so collecting a Flow again repeats the request. The two
 * paged home lookups instead suspend and return the raw BaseResponse.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.Alert
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Holds only the service, and every method passes its arguments to it unchanged.
 */
class MainRepository(val service: MainService) {

    fun postADID(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        // Loading comes before the request so a collector can show progress, then a Success or an
        // Error follows.
        emit(ResponseResult.Loading)
        try {
            val response = service.postADID(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // A Throwable from the call becomes an Error value instead of ending the flow with an
            // exception.
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun agreeNewPolicy(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.agreeNewPolicy(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun postPushToken(params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.postPushToken(params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }


    /**
     * This still calls service.initSurvey, a different service method from the one postInitSurvey
     * uses, and the annotation points callers to the replacement with the same arguments.
     */
    @Deprecated("Use postInitSurvey instead", ReplaceWith("postInitSurvey(id, params)"))
    fun initSurvey(id: String, params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.initSurvey(id, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun postInitSurvey(id: String, params: Map<String, String>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.postInitSurvey(id, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    /**
     * This follows the same Loading, Success or Error pattern, but the data is typed as
     * IntageRespondent rather than String.
     */
    fun getAdTarget(): Flow<ResponseResult<IntageRespondent>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getAdTarget()
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    // Home
    suspend fun getHomeAlert(page: Int, page_size: Int): BaseResponse<List<Alert>> = service.getHomeAlert(page, page_size)
    /**
     * The params map allows nullable Any values, unlike the String-only maps the other posting
     * methods take.
     */
    fun readHomeAlert(id: String, params: Map<String, Any?>): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.readHomeAlert(id, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }
    /**
     * Like getHomeAlert, this suspends and returns the service response as is, so exceptions reach
     * the caller rather than becoming an Error value.
     */
    suspend fun getHomeNotification(page: Int, page_size: Int): BaseResponse<List<HomeNotification>> = service.getHomeNotification(page, page_size)
    /**
     * This requests service.getUserInfo and passes its data through as Any, so callers must cast
     * it to the shape they expect.
     */
    fun getUserPoint(): Flow<ResponseResult<Any>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getUserInfo()
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }
}
