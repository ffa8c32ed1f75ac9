/*
 * Builds parameter maps for linking a Facebook or Kakao account and exposes each repository result
 * as an eagerly started StateFlow whose first value is Loading.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.repository.PNLinkAccountRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PNLinkAccountViewModel(private val repository: PNLinkAccountRepository) : ViewModel() {
    fun bindFacebook(access_token: String): StateFlow<ResponseResult<String>> {
        // The map holds one key, and the token is passed on unchecked.
        val params = mapOf("access_token" to access_token)
        return repository.bindFacebook(params).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }

    fun bindKakao(
        id_token: String?,
        access_token: String,
        nonce: String
    ): StateFlow<ResponseResult<String>> {
        // id_token is nullable, so this map is Map<String, String?>. A null id_token stays in the
        // map as a null value rather than being dropped.
        return repository.bindKakao(
            mapOf(
                "id_token" to id_token,
                "access_token" to access_token,
                "nonce" to nonce
            )
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }
}
