/*
 * Fetches identification parameters for the fixed "mobile_app" value and posts a mobile
 * identification. Each method turns a repository flow into a StateFlow that starts at Loading and
 * is collected eagerly in viewModelScope.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.IdentificationParams
import com.lorlezo.panelnow.data.IdentificationToken
import com.lorlezo.panelnow.repository.MobileVerificationRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MobileVerificationViewModel(private val repository: MobileVerificationRepository) :
    ViewModel() {

    fun getIdentificationParameters(): StateFlow<ResponseResult<IdentificationParams>> {
        // The argument is fixed here, so callers cannot ask for parameters for any other value.
        return repository.getIdentificationParameters("mobile_app")
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }

    fun postMobileIdentification(
        req_num: String,
        ret_info: String,
        bind_token: String?
    ): StateFlow<ResponseResult<IdentificationToken>> {
        // The map is mutable so that bind_token can be added only when it is present.
        val mobileIdentification = mutableMapOf<String, String>()
        mobileIdentification.put("req_num", req_num)
        mobileIdentification.put("ret_info", ret_info)
        // A null or empty bind_token leaves the key out. For example, bind_token = "" sends only
        // req_num and ret_info.
        if (!bind_token.isNullOrEmpty()) {
            mobileIdentification.put("bind_token", bind_token)
        }

        return repository.postMobileIdentification(mobileIdentification)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly, ResponseResult.Loading
            )
    }
}
