/*
 * Signs in with Facebook or Kakao credentials through the repository. Each result is exposed as a
 * StateFlow of SignInResult that starts at Loading and is collected eagerly in viewModelScope.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.repository.SigninRepository
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SigninViewModel(private val repository: SigninRepository) : ViewModel() {
    /**
     * The access token is passed straight to the repository, and no map is built here.
     */
    fun facebookLogin(access_token: String): StateFlow<ResponseResult<SignInResult>> {
        return repository.facebookLogin(access_token).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }

    fun kakaoLogin(
        id_token: String?,
        access_token: String,
        nonce: String
    ): StateFlow<ResponseResult<SignInResult>> {
        // The arguments are passed separately rather than as a map, and a null id_token is handed
        // on as null.
        return repository.kakaoLogin(id_token, access_token, nonce).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }
}
