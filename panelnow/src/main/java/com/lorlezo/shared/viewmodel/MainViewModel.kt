/*
 * Forwards home-screen, survey, push-token, policy, alert and point requests to MainRepository,
 * building small fixed-key maps where a body is needed. Most methods wrap the repository flow with
 * stateIn in viewModelScope using SharingStarted.Eagerly, so collection starts on the call and the
 * StateFlow shows ResponseResult.Loading until the first emission. The two paged getters are
 * suspend functions instead, returning BaseResponse from inside the caller's coroutine with no
 * Loading state.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.shared.data.Alert
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.data.IntageRespondent
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.MainRepository

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MainViewModel(private val repository: MainRepository): ViewModel() {
    fun getAdTarget(): StateFlow<ResponseResult<IntageRespondent>> {
        return repository.getAdTarget().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun postPushToken(service_type: String, token: String) : StateFlow<ResponseResult<String>>{
        // client_type is always the literal Android; only service_type and token come from the
        // caller.
        return repository.postPushToken(mapOf("client_type" to "Android", "service_type" to service_type, "token" to token)).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun postInitSurvey(id: String, params: Map<String, String>) : StateFlow<ResponseResult<String>>{
        // params goes to the repository as given, without added keys.
        return repository.postInitSurvey(id, params)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun initSurvey(id: String, params: Map<String, String>) : StateFlow<ResponseResult<String>>{
        return repository.initSurvey(id, params).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    /**
     * page and page_size pass through unchanged; an exception thrown by the repository reaches the
     * caller's coroutine instead of being turned into a ResponseResult.
     */
    suspend fun getHomeAlert(page: Int, page_size: Int) : BaseResponse<List<Alert>> {
        return repository.getHomeAlert(page, page_size)
    }

    fun readHomeAlert(id: String) : StateFlow<ResponseResult<String>> {
        // The body always sets is_hide to true for the given alert id.
        return repository.readHomeAlert(id, mapOf("is_hide" to true)).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun agreeNewPolicy(version: String) : StateFlow<ResponseResult<String>> {
        return repository.agreeNewPolicy(mapOf("version" to version)).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    suspend fun getHomeNotification(page: Int, page_size: Int) : BaseResponse<List<HomeNotification>> {
        return repository.getHomeNotification(page, page_size)
    }

    fun getUserPoint() : StateFlow<ResponseResult<Any>> {
        return repository.getUserPoint().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun postADID(ad_identifier: String, id_name: String): StateFlow<ResponseResult<String>> {
        return repository.postADID(mapOf("ad_identifier" to ad_identifier, "id_name" to id_name)).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

}
