/*
 * Tracks the signup screen's agreement checkboxes, username presence, identity check, referral
 * check and password rules as flows, and starts the social-login and signup requests. Each verify
 * method writes one boolean StateFlow, and the combined flows recompute the submit-button and
 * master-checkbox states from them. verifyPassword and verifyConfirmPassword reduce the password
 * inputs to integer signals and emit them only when they change. signUp builds the request body
 * from its arguments and stored preferences, and each request method returns a StateFlow that
 * starts as Loading and runs in viewModelScope.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.repository.SignupRepository
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.Generic
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.util.hasDigital
import com.lorlezo.shared.util.hasLowercase
import com.lorlezo.shared.util.hasUppercase
import com.lorlezo.shared.util.isStandardLength
import com.lorlezo.shared.util.limitConsecutiveCharacter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * MVVMアーキテクチャのViewModelクラス
 * チェックボタン状態を管理します。
 */
class SignupViewModel(private val repository:SignupRepository) : ViewModel() {

    /**
     * Starts false and is required by both button flows, so submit stays disabled until
     * verifyMobileIdentificationState(true) is called. referralCodeState, by contrast, starts
     * true, so an unused referral check never blocks the button.
     */
    private val mobileIdentificationState = MutableStateFlow(false)

    /**
     * UserName入力状態
     */
    private val inputUsernameState = MutableStateFlow(false)

    /**
     * TermsOfUseチェック状態
     */
    private val checkTermsOfUseState = MutableStateFlow(false)

    /**
     * PrivacyPolicyチェック状態
     */
    private val checkPrivacyPolicyState = MutableStateFlow(false)


    /**
     * 利用資格チェック状態
     */
    private val checkOverAgeState = MutableStateFlow(false)

    /**
     * 越境則チェック状態
     */
    private val checkCrossBorderState = MutableStateFlow(false)

    /**
     * EメールSurveyPushチェック状態
     */
    private val checkSurveyPushState = MutableStateFlow(false)

    /**
     * EメールOtherPushチェック状態
     */
    private val checkOtherPushState = MutableStateFlow(false)

    /**
     * ReferralCodeState
     */
    private val referralCodeState = MutableStateFlow(true)

    /**
     * ボタンの有効化状態
     */
    val buttonState: Flow<Boolean> get() = inputUsernameState.combine(checkTermsOfUseState){userName, termsOfUse ->
        userName && termsOfUse
    }.combine(checkPrivacyPolicyState){status, checkPrivacyPolicy->
        status && checkPrivacyPolicy
    }.combine(checkOverAgeState){status, checkOverAge->
        status && checkOverAge
    }.combine(mobileIdentificationState){status, mobileIdentificationState->
        status && mobileIdentificationState
    }.combine(referralCodeState){status, referralCodeState->
        status && referralCodeState
    }.combine(checkCrossBorderState){status, checkCrossBorderState->
        status && checkCrossBorderState
    }

    /**
     * マスタチェックボックスの有効化状態
     */
    val masterCheckBoxState: Flow<Boolean> get() = checkTermsOfUseState.combine(checkPrivacyPolicyState){termsOfUse, privacyPolicy ->
        termsOfUse && privacyPolicy
    }.combine(checkOverAgeState){status, overAge ->
        status && overAge
    }.combine(checkSurveyPushState){status, surveyPush ->
        status && surveyPush
    }.combine(checkOtherPushState){status, otherPush ->
        status && otherPush
    }.combine(checkCrossBorderState){status, crossBorder ->
        status && crossBorder
    }

    /**
     * パスワード入力時のイベント
     * イベントを２進法の数値で扱い、密なイベントを減らす
     * bit0(1)  8文字以上
     * bit1(2)  数字を含む
     * bit2(4)  小文字を含む
     * bit3(8)  大文字を含む
     * bit4(16) 同じ文字の連続制限を満たす
     * 11111(31) すべての条件を満たす
     */
    private var oldInputPasswordSignal = -1

    /**
     * Replays the latest value, so a collector that starts later still receives the current mask.
     * buttonStateWithPwd therefore stays silent only until both password flows have emitted once.
     */
    private val _inputPasswordEvent = MutableSharedFlow<Int>(replay = 1)

    /**
     * Same instance as the private flow, so collectors receive the replayed latest mask.
     * buttonStateWithPwd emits nothing until both password flows have a value, because combine
     * waits for every source to emit once.
     */
    val inputPasswordEvent: MutableSharedFlow<Int> = _inputPasswordEvent

    /**
     * 確認用パスワード入力時のイベント
     * ３値で確認用パスワードを使うパターン（パスワード一致しない、パスワード一致、未入力
     * イベントは下記の通り
     * 1 一致
     * 0 未入力
     * 2 不一致
     */
    private var oldInputConfirmPasswordSignal = -1

    /**
     * Holds the confirm signal 0, 1 or 2, and replays the last one to new collectors.
     */
    private val _inputConfirmPasswordEvent = MutableSharedFlow<Int>(replay = 1)

    /**
     * Same instance as the private confirm flow. buttonStateWithPwd treats only the value 1 as
     * passing.
     */
    val inputConfirmPasswordEvent:MutableSharedFlow<Int> = _inputConfirmPasswordEvent

    /**
     * ボタンの有効化状態（パスワードのバージョン）
     */
    val buttonStateWithPwd: Flow<Boolean> get() = inputUsernameState //ユーザ名
        .combine(_inputPasswordEvent){ state, event ->
            state && event == 31 // パスワード
        }.combine(_inputConfirmPasswordEvent){ state, event ->
            state && event == 1 // パスワード確認
        }.combine(checkTermsOfUseState){status, termsOfUse->
            status && termsOfUse
        }.combine(checkPrivacyPolicyState){status, privacyPolicy->
            status && privacyPolicy
        }.combine(checkOverAgeState){status, overAge->
            status && overAge
        }.combine(mobileIdentificationState){status, mobileIdentificationState ->
            status && mobileIdentificationState
        }.combine(referralCodeState){status, referralCodeState->
            status && referralCodeState
        }.combine(checkCrossBorderState){status, crossBorder->
            status && crossBorder
        }

    /**
     * Facebookログイン
     */
    fun facebookLogin(access_token: String): StateFlow<ResponseResult<SignInResult>> = repository.facebookLogin(access_token).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /**
     * KakaoLogin認証
     * @param id_token IDトークン
     * @param access_token アクセストークン
     * @param nonce nonce
     * @return ログイン結果
     */
    fun kakaoLogin(id_token: String?, access_token: String, nonce: String): StateFlow<ResponseResult<SignInResult>> = repository.kakaoLogin(id_token, access_token, nonce).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /**
     * 会員登録
     * @param mobile_identification_token 本人確認キャッシュトークン
     * @param user_name ユーザ名
     * @param bind_token "kakao,facebook"のログイン認証のとき、ログインAPIのbind_token",
     * @param plaintext_password 平文パスワード
     * 平文パスワードはAES_cbc暗号化で送る -
     * 他のログインのときnullまたはブランク
     * @param referral 招待コード
     * @param survey_notifiable Eメール-アンケートメールプッシュのチェック
     * @param other_marketing_notifiable Eメール-その他メールプッシュのチェック
     * @param user_policy_agreed_version ユーザーポリシー同意バージョン
     * @return Token
     */
    fun signUp(
        mobile_identification_token: String,
        user_name: String,
        bind_token: String?,
        plaintext_password: String,
        referral: String,
        survey_notifiable:Boolean,
        other_marketing_notifiable:Boolean,
        user_policy_agreed_version:String
    ): StateFlow<ResponseResult<Token>>{
        // A LinkedHashMap keeps keys in insertion order. mobile_identification_token, user_name
        // and platform 2 are always sent, and the rest are added only under the conditions below.
        val hashMap : LinkedHashMap<String, Any?> = linkedMapOf(
            "mobile_identification_token" to mobile_identification_token, // 本人確認キャッシュトークン
            "user_name" to user_name, // ユーザ名
            "platform" to 2
        )
        // A null or empty bind_token leaves the key out entirely rather than sending a blank
        // value.
        if(bind_token?.isNotEmpty() == true){
            hashMap["bind_token"] = bind_token
        }
        // パスワードが存在場合AES_cbc暗号化でサーバ側に送る
        if(plaintext_password.isNotEmpty()){
            // Only the encrypted form is put in the body, and only when a password was typed, so
            // social-login signups send no password field.
            hashMap["cipher_password"] = Generic.AES_cbc_encrypt(plaintext_password)
        }

        // Both notification flags are always sent, even when false.
        hashMap["survey_notifiable"] = survey_notifiable
        hashMap["other_marketing_notifiable"] = other_marketing_notifiable
        // Either value may be null or empty, and the checks below add a key only for a non-empty
        // value.
        val campaign = Preference.getString("campaign")
        val source = Preference.getString("media_source")
        if(campaign?.isNotEmpty() == true){
            hashMap["campaign"] = campaign // プロモーション
        }
        if(source?.isNotEmpty() == true){
            hashMap["source"] = source // リファーラリメディア
        }
        // A non-empty referral overwrites any campaign read from preferences. The map keeps
        // campaign's original position and only replaces its value.
        if(referral.isNotEmpty()){
            hashMap["referral"] = referral
            hashMap["campaign"] = "f_invitation"
        }
        hashMap["user_policy_agreed_version"] = user_policy_agreed_version
        // Eagerly starts the request at once in viewModelScope, so each signUp call sends a new
        // request. Its result lives until the ViewModel is cleared.
        return repository.signUp(hashMap).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }

    /**
     * 利用規約チェック状態更新
     * @param checked 利用規約
     */
    fun verifyTermsofUseState(checked:Boolean){
        checkTermsOfUseState.value = checked
    }

    /**
     * 越境法チェック状態更新
     * @param checked 越境法
     */
    fun verifyCrossBorder(checked: Boolean){
        checkCrossBorderState.value = checked
    }

    /**
     * プライバシーポリシーチェック状態更新
     * @param checked プライバシーポリシー
     */
    fun verifyPrivacyPolicyState(checked:Boolean){
        checkPrivacyPolicyState.value = checked
    }

    /**
     * 利用資格チェック状態更新
     * @param checked 利用資格
     */
    fun verifyQualifications(checked:Boolean){
        checkOverAgeState.value = checked
    }

    /**
     * 本人確認チェック状態更新
     * @param verified 本人確認
     */
    fun verifyMobileIdentificationState(verified: Boolean){
        mobileIdentificationState.value = verified
    }

    /**
     * 会員登録ユーザーネーム入力状態更新
     */
    fun verifyUserName(username:String){
        // Only emptiness is checked, so a whitespace-only name counts as entered.
        inputUsernameState.value = username.isNotEmpty()
    }

    /**
     * ReferralCode
     */
    fun verifyReferralCode(verified:Boolean){
        referralCodeState.value = verified
    }

    /**
     * EメールSurveyPush入力状態更新
     */
    fun verifySurveyPush(checked:Boolean){
        checkSurveyPushState.value = checked
    }

    /**
     *EメールOtherPush入力状態更新
     */
    fun verifyOtherPush(checked: Boolean){
        checkOtherPushState.value = checked
    }

    /**
     * パスワードの暗号規則
     * パスワードの暗号規則：
     * 大文字、小文字、数字を含む
     * パスワードは8桁、または8桁を超える長さです
     * 連続する同じ文字の使用は制限されます
     * @param password パスワード本文
     * @param confirmPassword 確認パスワード
     */
    fun verifyPassword(password:String, confirmPassword:String){
        // Position i of this array becomes bit i of the mask, matching the bit table on
        // oldInputPasswordSignal.
        val conditionSignal = intArrayOf(
            if(password.isStandardLength(8)) 1 else 0,
            if(password.hasDigital()) 1 else 0,
            if(password.hasLowercase()) 1 else 0,
            if(password.hasUppercase()) 1 else 0,
            if(password.limitConsecutiveCharacter()) 1 else 0
        )
        // For example, if only the length and lowercase checks pass, the mask is 1 + 4 = 5. If all
        // five checks pass, it is 1+2+4+8+16 = 31, the only value buttonStateWithPwd accepts.
        var resultSignal = 0
        for(i in 0 until 5){
            if(conditionSignal[i] == 1){
                resultSignal = resultSignal.plus(pow(2,i))
            }
        }
        // The old signal starts at -1, so the first call always emits. After that, only a changed
        // mask is sent. The emit runs in a launched coroutine so this non-suspending method can
        // call it.
        if(oldInputPasswordSignal != resultSignal){
            viewModelScope.launch {
                _inputPasswordEvent.emit(resultSignal)
            }
        }

        // Same three-way rule as verifyConfirmPassword. Both methods share
        // oldInputConfirmPasswordSignal, so neither re-emits a value the other just sent. An empty
        // confirmation gives 0 even when the password is also empty.
        val resultSignalForConfirm = if(confirmPassword.isEmpty()) 0 else if(password == confirmPassword) 1 else 2
        if(oldInputConfirmPasswordSignal != resultSignalForConfirm) {
            viewModelScope.launch {
                _inputConfirmPasswordEvent.emit(resultSignalForConfirm)
            }
        }

        // Both old values are updated right away, before the launched emits have run, so a fast
        // repeat call sees the new values and skips duplicates.
        oldInputPasswordSignal = resultSignal
        oldInputConfirmPasswordSignal = resultSignalForConfirm
    }

    /**
     * Computes x to the power n by recursion down to n = 0, for example pow(2,3) = 2·2·2·1 = 8.
     * Here n only takes the values 0 to 4.
     */
    private fun pow(x:Int, n:Int):Int{
        return if(n == 0) 1 else x * pow(x, n -1)
    }

    /**
     * Used when only the confirmation field changes. It updates the confirm signal without
     * recomputing the password mask.
     */
    fun verifyConfirmPassword(password: String, confirmPassword: String){
        val resultSignal = if(confirmPassword.isEmpty()) 0 else if(password == confirmPassword) 1 else 2
        if(oldInputConfirmPasswordSignal != resultSignal) {
            viewModelScope.launch {
                _inputConfirmPasswordEvent.emit(resultSignal)
            }
        }
        // Recorded even when nothing was emitted, so an unchanged result stays silent on later
        // calls.
        oldInputConfirmPasswordSignal = resultSignal
    }


}
