/*
 * Each MainService call is wrapped in a cold Flow that reports progress as ResponseResult values:
 * first Loading, then Success with the response's meta and data, or Error built from whatever was
 * thrown. All seven methods share this shape, so a collector can treat them the same way. Nothing
 * is requested until the flow is collected, and each new collection sends the request again.
 */
package com.lorlezo.shared.repository

import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.data.LastFinishedTime
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.data.SurveySet
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The repository holds no state besides the injected service, so one instance can serve many
 * collectors.
 */
class SurveyListRepository(private val service: MainService) {
    fun getSurveyList(): Flow<ResponseResult<SurveySet>> = flow {
        // Loading is always emitted before the request, so a collector sees either Loading then
        // Success, or Loading then Error.
        emit(ResponseResult.Loading)
        // A throw from the service call lands in this catch block and becomes an Error emission
        // instead of ending the flow with an exception.
        try {
            val response = service.getSurveyList()
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            // The thrown value goes through ApiException.build before being wrapped, so the Error
            // payload has the type that build produces, whatever the service threw.
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun getSyncSurveyList(): Flow<ResponseResult<List<Survey>>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getSyncSurveyList()
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun getRetentionSurveyList(): Flow<ResponseResult<List<Survey>>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getRetentionSurveyList()
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    /**
     * The id is passed to the service unchanged. On success, the data string from the response is
     * emitted.
     */
    fun deleteSurvey(id: String): Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.deleteSurvey(id)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

    fun getLastFinishedExpenseSurveyTime(): Flow<ResponseResult<LastFinishedTime>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.getLastFinishedExpenseSurveyTime()
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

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
            // The params map is passed through to the service as given, and an empty map is
            // forwarded unchanged.
            val response = service.postInitSurvey(id, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { emit(ResponseResult.Error(ApiException.build(it))) }

}
