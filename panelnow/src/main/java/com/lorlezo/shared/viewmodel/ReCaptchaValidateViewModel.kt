/*
 * Sends a client identifier and reCAPTCHA token to the repository for validation and exposes the
 * outcome as a state flow.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.CaptchaToken
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ReCaptchaValidateRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ReCaptchaValidateViewModel(private val repository: ReCaptchaValidateRepository) : ViewModel() {
    fun reCaptchaValidate(
        client_identifier: String,
        re_captcha_token: String
    ): StateFlow<ResponseResult<CaptchaToken>> {
        // The map keys match the argument names. The flow is collected eagerly in the view model's
        // scope, so validation starts on this call and shows loading until it answers.
        return repository.reCaptchaValidate(
            mapOf(
                "client_identifier" to client_identifier,
                "re_captcha_token" to re_captcha_token
            )
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ResponseResult.Loading
        )
    }
}
