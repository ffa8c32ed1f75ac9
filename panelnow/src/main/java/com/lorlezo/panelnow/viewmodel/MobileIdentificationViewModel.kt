/*
 * Sends a mobile identification request through the repository and exposes the result as a
 * StateFlow of IdentificationToken that starts at Loading.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.IdentificationToken
import com.lorlezo.panelnow.repository.MobileIdentificationRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MobileIdentificationViewModel(private val repository: MobileIdentificationRepository) :
    ViewModel() {
    fun mobileIdentification(
        token: String,
        req_num: String,
        ret_info: String
    ): StateFlow<ResponseResult<IdentificationToken>> {
        // The token is passed to the repository on its own, so only req_num and ret_info go into
        // this map.
        val params = mapOf<String, String>("req_num" to req_num, "ret_info" to ret_info)
        // Each call builds a new StateFlow and starts another eager collection in viewModelScope,
        // so callers should hold on to the one returned.
        return repository.mobileIdentification(token, params).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )

    }
}
