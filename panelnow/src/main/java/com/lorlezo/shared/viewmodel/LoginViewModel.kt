/*
 * Validates login form input into three private boolean StateFlows that the two button flows
 * combine, and turns login and code requests into LoginRepository calls. The check methods must
 * run as the user types, since the button flows see only the latest flags those methods wrote.
 * Every request method wraps the repository flow with stateIn in viewModelScope using
 * SharingStarted.Eagerly, so collection starts at once, the value is ResponseResult.Loading until
 * the first emission, and collection ends when the ViewModel is cleared.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.LoginRepository
import com.lorlezo.shared.util.Generic
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.util.validCharacters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class LoginViewModel(private val repository: LoginRepository) : ViewModel() {

    /**
     * Each flag starts false, so both button flows emit false until the matching check method sets
     * it.
     */
    private val accountState = MutableStateFlow(false)
    private val passwordState = MutableStateFlow(false)
    private val codeState = MutableStateFlow(false)

    fun checkAccount(regex: String, text: String): Boolean {
        val isValidate = text.isMobile(regex) || text.isEmail()
        // The return value reflects only the mobile-or-email format test, while the stored flag
        // also needs non-empty text; the email test runs only when isMobile with the caller's
        // regex fails.
        accountState.value = text.isNotEmpty() && isValidate
        return isValidate
    }

    fun checkCode(text: String): Boolean {
        // The length check short-circuits, so a five-character input such as 12345 fails before
        // validCharacters runs; the result is both stored and returned.
        val isValidate = text.length == 6 && text.validCharacters("0123456789")
        codeState.value = isValidate
        return isValidate
    }

    fun checkPassword(text: String) {
        passwordState.value = text.isNotEmpty()
    }

    /**
     * Each read builds a fresh combine that emits true only while both flags are true.
     */
    val buttonState: Flow<Boolean>
        get() = combine(accountState, passwordState){ account, password ->
            account && password
        }

    val buttonStateWithCode: Flow<Boolean>
        get() = combine(accountState, codeState) { account, code ->
            account && code
        }

    fun getCodeForEmailLogin(email: String, client_identifier: String, locale: String, captcha_token: String): StateFlow<ResponseResult<String>>{
        // Unlike the PN variants, this payload always carries captcha_token, even when it is
        // empty.
        val payload = mutableMapOf(
            "email" to email,
            "client_identifier" to client_identifier,
            "locale" to locale,
            "captcha_token" to captcha_token
        )
        return repository.getCodeForEmailLogin(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun getCodeForMobileLogin(mobile: String, client_identifier: String, locale: String, captcha_token: String): StateFlow<ResponseResult<String>>{
        val payload = mutableMapOf("mobile" to mobile, "locale" to locale, "client_identifier" to client_identifier, "captcha_token" to captcha_token)
        return repository.getCodeForMobileLogin(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun getPNCodeForEmailLogin(action: String, email: String, client_identifier: String, locale: String, captcha_token: String): StateFlow<ResponseResult<String>>{
        val payload = mutableMapOf("email" to email, "client_identifier" to client_identifier)
        // captcha_token joins the payload only when non-empty, so an empty token sends just email,
        // client_identifier and action.
        if (captcha_token.isNotEmpty()) payload["captcha_token"] = captcha_token
        payload["action"] = action
        return repository.getPNodeForEmailLogin(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun getPNCodeForMobileLogin(action: String, mobile: String, client_identifier: String, locale: String, captcha_token: String): StateFlow<ResponseResult<String>>{
        val payload = mutableMapOf("mobile" to mobile, "action" to action, "client_identifier" to client_identifier)
        if (captcha_token.isNotEmpty()) payload["captcha_token"] = captcha_token
        return repository.getPNCodeForMobileLogin(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun loginByEmail(email: String, password: String, client_identifier: String, stay_signed_in : Boolean): StateFlow<ResponseResult<SignInResult>>{
        // The plain password never enters the map; only the output of Generic.AES_cbc_encrypt is
        // sent as cipher_password, and stay_signed_in is present only when true, never sent as
        // false.
        val payload = mutableMapOf<String, Any>("cipher_password" to Generic.AES_cbc_encrypt(password), "email" to email)
        if(stay_signed_in){
            payload["stay_signed_in"] = true
        }
        payload["client_identifier"] = client_identifier
        return repository.loginByEmail(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun loginByMobile(mobile: String, password: String, client_identifier: String, stay_signed_in : Boolean): StateFlow<ResponseResult<SignInResult>>{
        val payload = mutableMapOf<String, Any>("cipher_password" to Generic.AES_cbc_encrypt(password), "mobile" to mobile)
        if(stay_signed_in){
            payload["stay_signed_in"] = true
        }
        payload["client_identifier"] = client_identifier
        return repository.loginByMobile(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun verifyCodeForEmailLogin(email: String, verificationCode: String): StateFlow<ResponseResult<SignInResult>>{
        // Email and code go to the repository as separate arguments, and no stay_signed_in flag is
        // sent on this path.
        return repository.verifyCodeForEmailLogin(email, verificationCode).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    fun verifyCodeForMobileLogin(mobile: String, verificationCode: String, stay_signed_in : Boolean): StateFlow<ResponseResult<SignInResult>>{
        // verification_code carries the raw code string; with stay_signed_in true the map holds
        // mobile, verification_code and stay_signed_in.
        val payload = mutableMapOf<String, Any>("mobile" to mobile, "verification_code" to verificationCode)
        if(stay_signed_in){
            payload["stay_signed_in"] = true
        }
        return repository.verifyCodeForMobileLogin(payload).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

}
