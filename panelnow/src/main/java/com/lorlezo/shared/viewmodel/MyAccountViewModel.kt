/*
 * Serves the account screen by forwarding profile, contact-change and upload requests to
 * MyAccountRepository, each as a StateFlow started eagerly in viewModelScope that holds
 * ResponseResult.Loading until the repository emits. isNeedReauth stands apart, reading a stored
 * timestamp through Preference rather than calling the repository.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.data.GeneralInfo
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.MyAccountRepository
import com.lorlezo.shared.util.Preference

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MyAccountViewModel(private val repository: MyAccountRepository): ViewModel() {

    /**
     * As a getter, each read calls getUserInfo again and starts a new eager collection, so two
     * reads give two independent StateFlows.
     */
    val userInfo : StateFlow<ResponseResult<Any>> get() = repository.getUserInfo().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun getCodeForUpdateEmail(locale: String, email: String, client_identifier : String, captcha_token: String) :StateFlow<ResponseResult<String>>{
        val payload = mutableMapOf("email" to email, "locale" to locale, "client_identifier" to client_identifier)
        // action is always UPDATE_EMAIL, and captcha_token is included only when non-empty.
        if (captcha_token.isNotEmpty()) payload["captcha_token"] = captcha_token
        payload["action"] = "UPDATE_EMAIL"
        return repository.getCodeForUpdateEmail(payload)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun getCodeForUpdateMobile(mobile: String) :StateFlow<ResponseResult<String>>{
        return repository.getCodeForUpdateMobile(mobile)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun verifyCodeForUpdateMobile(mobile: String, code: String) :StateFlow<ResponseResult<String>>{
        return repository.verifyCodeForUpdateMobile(mobile, code)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun updateUserInfo(params: Map<String, Any>) : StateFlow<ResponseResult<GeneralInfo>> {
        return repository.updateUserInfo(params).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun updateUserSensitiveInfo(params: Map<String, Any>) : StateFlow<ResponseResult<Any>> {
        return repository.updateUserSensitiveInfo(params).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun uploadFile(source: String, file: String) : StateFlow<ResponseResult<FileName>>{
        // Both arguments go into one map under the keys source and file.
        return repository.uploadFile(mapOf("source" to source, "file" to file)).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    // Re-authentication is required once three minutes have passed since the last one
    fun isNeedReauth() : Boolean {
        val last_reauth_timestamp = Preference.getLong("last_reauth_timestamp")
        // The comparison is strict: with a stored value of 1,000,000 ms, a clock of 1,180,000
        // gives exactly 180000 and returns false, while 1,180,001 returns true.
        return (System.currentTimeMillis() - last_reauth_timestamp) > 180000L
    }

}
