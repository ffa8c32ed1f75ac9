/*
 * Wraps the phone and email code requests for password recovery, plus local input checks that
 * decide when a button may be enabled. Each request method builds an ordered LinkedHashMap body,
 * hands it to the repository, and turns the returned Flow into a StateFlow in viewModelScope. That
 * StateFlow starts as ResponseResult.Loading and begins collecting at once. checkAccount and
 * checkCode write two private flags, and getButtonState combines those flags.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ForgotPasswordRepository
import com.lorlezo.shared.util.validCharacters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ForgotPasswordViewModel(private val repository: ForgotPasswordRepository): ViewModel() {
    /**
     * Written only by checkAccount; starts false.
     */
    private val mobileState=MutableStateFlow(false)
    /**
     * Written only by checkCode; starts false, so getButtonState emits false until both checks
     * have run and passed.
     */
    private val codeState=MutableStateFlow(false)
    /**
     * Eagerly starts the request the moment this is called, so each call sends a new request;
     * captcha_token is left out of the body when empty.
     */
    fun getCode(mobile:String, client_identifier:String,locale:String,captcha_token: String)=repository.getPNCode(
        LinkedHashMap<String, String>().apply {
            put("mobile",mobile)
            put("client_identifier",client_identifier)
            if (captcha_token.isNotEmpty())
                put("captcha_token",captcha_token)
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    fun verifyCode(mobileNumber: String,code: String,area_code: String)=repository.verifyCode(mobileNumber,code,area_code).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    /**
     * Same body as getCode with action added last: mobile, client_identifier, the optional
     * captcha_token, then action.
     */
    fun getPNCode(action: String,mobile:String, client_identifier:String, locale: String,captcha_token: String)=repository.getPNCode(
        LinkedHashMap<String, String>().apply {
            put("mobile",mobile)
            put("client_identifier",client_identifier)
            if (captcha_token.isNotEmpty())
                put("captcha_token",captcha_token)
            put("action", action)
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    /**
     * Unlike the other senders, this puts locale and captcha_token even when the token is empty,
     * and always sends the fixed FORGOT_PASSWORD action.
     */
    fun sendEmailCode(email:String,client_identifier:String,locale:String,captcha_token: String)=repository.sendEmailCode(
        LinkedHashMap<String, String>().apply {
            put("action","FORGOT_PASSWORD")
            put("email",email)
            put("client_identifier",client_identifier)
            put("locale",locale)
            put("captcha_token",captcha_token)
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    fun sendPNEmailCode(action: String,email:String,client_identifier:String,locale:String,captcha_token: String)=repository.sendPNEmailCode(
        LinkedHashMap<String, String>().apply {
            put("action","FORGOT_PASSWORD")
            put("email",email)
            put("client_identifier",client_identifier)
            if (captcha_token.isNotEmpty())
                put("captcha_token",captcha_token)
            // This replaces the FORGOT_PASSWORD value put above, so the caller's action is what
            // gets sent, while the key keeps its first position in the map.
            put("action", action)
        }
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    fun verifyEmailCode(email: String,code: String)=repository.verifyEmailCode(email,code).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResponseResult.Loading)
    fun checkAccount(text:String):Boolean{
        val check=text.validCharacters("0123456789")
        // The stored flag also requires non-empty text, but the returned value does not include
        // that test.
        mobileState.value=text.isNotEmpty() && check
        return check
    }
    fun checkCode(text:String):Boolean{
        // For example, "12345" fails on length and never reaches validCharacters because &&
        // short-circuits; "123456" then depends on the digit check.
        val check=text.length==6 && text.validCharacters("0123456789")
        codeState.value=check
        return check
    }
    /**
     * Both sources are StateFlows with initial values, so this emits at once and again whenever
     * either flag changes.
     */
    fun getButtonState(): Flow<Boolean> =combine(mobileState, codeState) {mobile,code->
        mobile && code
    }
}
