/*
 * Runs a phone-identity signup flow: it requests an SMS verification code, confirms the code, and
 * then submits the signup. verifyAndSendCode stores the form fields in mutable properties, and
 * sendCodeAgain and checkCode read them back, so verifyAndSendCode must run before either of them.
 * A 200000 response from checkCode stores mMobileVerificationToken, which doSignUp later sends.
 * Numeric server codes are turned into string keys through resultCodeMap and posted as Event
 * values to LiveData, and loadingState is set true before each request and false when it returns
 * or fails.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.IdentificationToken
import com.lorlezo.panelnow.repository.SignupRepository
import com.lorlezo.shared.base.BaseViewModel
import com.lorlezo.shared.bus.Event
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.ext.asLiveData
import com.lorlezo.shared.ext.getString
import com.lorlezo.shared.ext.launch
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.traceroute.trackEvent
import com.lorlezo.shared.util.Generic
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

class SignupNavViewModel(private val signupApi : SignupRepository,private val service:PanelNowService): BaseViewModel() {

    /**
     * Maps the string keys produced by resultCodeMap to resolved, user-visible messages. "NME0000"
     * maps to itself, and several keys share the same mismatch or general-error text. The text is
     * resolved once, when the ViewModel is constructed.
     */
    val mAgreeCodeMap = mapOf(
        "NME0000" to "NME0000",
        "DUPLICATE" to getString(R.string.error_field_mobile_duplicate_signup),
        "NME0011" to getString(R.string.error_identification_mismatch),
        "NME0012" to getString(R.string.error_identification_mismatch),
        "NME0013" to getString(R.string.error_identification_nme0013),
        "NME0015" to getString(R.string.error_identification_nme0015),
        "NME0017" to getString(R.string.error_identification_nme0017),
        "NME0024" to getString(R.string.error_identification_mismatch),
        "NME0031" to getString(R.string.error_identification_nme0031),
        "NME0035" to getString(R.string.error_identification_general_error),
        "NME0096" to getString(R.string.error_identification_nme0096),
        "NME0097" to getString(R.string.error_identification_mismatch),
        "NME0098" to getString(R.string.error_identification_general_error),
        "NME0099" to getString(R.string.error_identification_general_error),
        "NME0040" to getString(R.string.error_identification_nme0040_ci),
        "NME0070" to getString(R.string.error_field_veficifation_invalid),
        "NME0071" to getString(R.string.error_identification_nme0071),
        "NME0072" to getString(R.string.error_identification_nme0072),
        "NME0073" to getString(R.string.error_identification_nme0073),
        "NME0074" to getString(R.string.error_field_mobile_withdraw_signup)
    )


    /**
     * Maps the same keys to string resource names instead of resolved text; "NME0000" and "201006"
     * have no entry here.
     */
    val mErrorMsgIdMap = mapOf(
        "NME0011" to "error_identification_mismatch",
        "NME0012" to "error_identification_mismatch",
        "NME0013" to "error_identification_nme0013",
        "NME0015" to "error_identification_nme0015",
        "NME0017" to "error_identification_nme0017",
        "NME0024" to "error_identification_mismatch",
        "NME0031" to "error_identification_nme0031",
        "NME0035" to "error_identification_general_error",
        "NME0096" to "error_identification_nme0096",
        "NME0097" to "error_identification_mismatch",
        "NME0098" to "error_identification_general_error",
        "NME0099" to "error_identification_general_error",
        "NME0040" to "error_identification_nme0040",
        "NME0070" to "error_field_verification_invalid",
        "NME0071" to "error_identification_nme0071",
        "NME0072" to "error_identification_nme0072",
        "NME0073" to "error_identification_nme0073",
        "NME0074" to "error_identification_nme0074",
        "DUPLICATE" to "error_field_mobile_duplicate_signup"
    )

    /**
     * Translates numeric response and exception codes into string keys. Both 200000 and 201000
     * become "NME0000", 201006 maps to its own digits and 409004 becomes "DUPLICATE". Any code not
     * listed yields null, and each caller picks its own fallback.
     */
    val resultCodeMap : Map<Int,String> = mapOf(
        200000 to "NME0000",
        201000 to "NME0000",
        201006 to "201006",
        400044 to "NME0011",
        400045 to "NME0012",
        400046 to "NME0013",
        400047 to "NME0015",
        400048 to "NME0017",
        400049 to "NME0024",
        400050 to "NME0031",
        400053 to "NME0040",
        400054 to "NME0070",
        400055 to "NME0071",
        400056 to "NME0072",
        400057 to "NME0073",
        400058 to "NME0074",
        400051 to "NME0096",
        400052 to "NME0097",
        503005 to "NME0035",
        503006 to "NME0098",
        503000 to "NME0099",
        409004 to "DUPLICATE"
    )

    /**
     * Keyed by the localized carrier labels shown in the form, so lookups must use the exact
     * display text; callers fall back to "SKM" when a label is not found.
     */
    val carrierMap = mapOf(
        getString(R.string.identificationform_mobile_carrier_1) to "SKT",
        getString(R.string.identificationform_mobile_carrier_2) to "KTF",
        getString(R.string.identificationform_mobile_carrier_3) to "LGT",
        getString(R.string.identificationform_mobile_carrier_4) to "SKM",
        getString(R.string.identificationform_mobile_carrier_5) to "KTM",
        getString(R.string.identificationform_mobile_carrier_6) to "LGM"
    )

    var mCurFocusObj : Any? =null
    /**
     * Stored by verifyAndSendCode with hyphens removed, so a dashed number is kept and sent as
     * digits only.
     */
    var mPhoneNumber = ""
    var mCarrier = ""
    /**
     * Kept as the six-character yymmdd input; each request converts it again with
     * convertYyMmDdToYyyyMmDd.
     */
    var mBirthday = ""
    /**
     * Must be numeric, because requests call toInt() on it and send "FEMALE" for even values and
     * "MALE" for odd ones.
     */
    var mGender = ""
    var mName = ""
    var mPassword = ""
    /**
     * When non-empty, it is sent as "referral" and forces "campaign" to "f_invitation", overriding
     * any stored campaign.
     */
    var mReferralCode = ""

    /**
     * Set only when checkCode gets a 200000 response; doSignUp sends it as
     * mobile_identification_token.
     */
    var mMobileVerificationToken = ""
    /**
     * Filled from the authorization token when checkCode gets a 201001 response.
     */
    var dormantToken = ""

     /**
      * Consent flags sent by doSignUp, and by checkCode only when a bind token is present.
      */
     var mSurveyNotifiable = false
     var otherMarketingNotifiable = false


    /**
     * Expands a two-digit year by comparing it with the current two-digit year: a larger yy
     * becomes 19yy, and an equal or smaller one becomes 20yy. For example, with the current yy at
     * 30, a yy of 45 gives 1945 and a yy of 12 gives 2012. Month and day are copied unchecked.
     * Input whose length is not six is returned unchanged, and a non-numeric year part makes
     * toInt() throw.
     */
    private fun convertYyMmDdToYyyyMmDd(input: String): String {
        if (input.length != 6) return input  // 잘못된 형식이면 그대로 반환

        val year = input.substring(0, 2).toInt()      // yy
        var yyyy = 2000 + year

        // two-digit years after the current one belong to the 1900s
        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        if (year > currentYear) {
            yyyy = 1900 + year
        }

        val mm = input.substring(2, 4)
        val dd = input.substring(4, 6)

        // %04d pads the year to four digits, so the result has the form yyyy-mm-dd.
        return "%04d-%s-%s".format(yyyy, mm, dd)
    }
    /********************
     * common
     *******************/
    private val _toolbarDividerState = MutableStateFlow(false)
    val toolbarDividerState = _toolbarDividerState.asStateFlow()

    private val _titleState = MutableStateFlow("")
    val titleState = _titleState.asStateFlow()

    /**
     * Starts at 0; a value of 2 is the one state in which setTitleState accepts an empty title.
     */
    private val _agreeDialogState = MutableLiveData<Int>(0)
    val agreeDialogState = _agreeDialogState.asLiveData()

    private val _loadingState = MutableLiveData(false)
    val loadingState = _loadingState.asLiveData()


    /**
     * Uses .value rather than postValue, so it must be called on the main thread.
     */
    fun setAgreeDialogBtnState(state: Int) {
        LOG.I("123", "setAgreeDialogBtnState: $state ")
        _agreeDialogState.value = state
    }

    fun setTitleState(title : String){
        LOG.I("123", "setTitleState: ${title}  ${_agreeDialogState.value}")
        // An empty title is ignored unless the dialog state is 2, so the previous title stays on
        // screen when a caller passes "".
        if(title.length>0 || _agreeDialogState.value == 2) {
            _titleState.value = title
        }
    }

    fun setToolbarDividerState(state: Boolean) {
        _toolbarDividerState.value = state
    }



    /********************
     * AgreeCode
     *******************/

    fun agreeCodeAgreeReset(){
        // Posts empty keys so that an observer which subscribes again receives "" instead of the
        // last resend or check result.
        _agreeCodeAgainState.postValue(Event(""))
        _agreeCodeCheckState.postValue(Event(""))
    }

    /**
     * Carries the result key of the first code request and stays null until the first post.
     */
    private val _agreeCodeState = MutableLiveData<Event<String>?>(null)
    val agreeCodeState = _agreeCodeState.asLiveData()

    private val _agreeCodeAgainState = MutableLiveData<Event<String>?>(null)
    val agreeCodeAgainState = _agreeCodeAgainState.asLiveData()

    private val _agreeCodeCheckState = MutableLiveData<Event<String>?>(null)
    val agreeCodeCheckState = _agreeCodeCheckState.asLiveData()

    fun agreeCodeStateReset() {
        launch {
            _agreeCodeState.postValue(Event(""))
        }
    }

    /**
     * Saves the form inputs, sends the identification request, and posts the mapped key to
     * agreeCodeState. In the error handler, only an ApiException with a code of 400000 or more is
     * reported; an unmapped code falls back to its decimal text, so 400099 is posted as "400099".
     * Any other failure only clears the loading state.
     */
    fun verifyAndSendCode(phoneNum: String, carrier:String,birthday:String, gender:String,name: String) {
        launch({ e ->
            LOG.E("123", "verifyAndSendCode error: " + e)
            _loadingState.postValue(false)
            if (e is ApiException) {
                if (e.code >= 400000) {
                    var resultmsg = resultCodeMap.get(e.code)
                    resultmsg = resultmsg ?: "${e.code}"
                    this@SignupNavViewModel.trackEvent("Identification form_verify_error", mapOf("error_code" to resultmsg))
                    _agreeCodeState.postValue(Event(resultmsg))
                }
            }
        }) {
            _loadingState.postValue(true)

            mPhoneNumber = phoneNum.replace("-","")
            mCarrier = carrier
            mBirthday = birthday // yymmdd
            mGender = gender
            mName = name

            val birthdayYYYYMMDD = convertYyMmDdToYyyyMmDd(birthday)
            LOG.I("123","birthday=${birthday}  ${birthdayYYYYMMDD}")
            // This local carrier shadows the parameter and holds the carrier code; an unknown
            // label is sent as "SKM".
            val carrier = carrierMap[mCarrier] ?: "SKM"
            val response = service.mobileIdentification(
                mapOf("mobile" to mPhoneNumber,
                    "mobile_carrier" to carrier,
                    "birthday" to birthdayYYYYMMDD,
                    "gender" to if (mGender.toInt() % 2 == 0) "FEMALE" else "MALE",
                    "real_name" to mName)
            )

            _loadingState.postValue(false)

            val resultCode = response.meta.code
            // A response code missing from resultCodeMap is posted as "" on this path, unlike the
            // error handler, which posts the number itself.
            val resultmsg = resultCodeMap[resultCode] ?: ""
            // Both branches post the same key; only the analytics event differs.
            if (resultCode == 200000) {
                // verification code send success
                trackEvent("Identification form_verify_success")
                _agreeCodeState.postValue(Event(resultmsg))
            } else {
                trackEvent("Identification form_verify_error", mapOf("error_code" to resultmsg))
                _agreeCodeState.postValue(Event(resultmsg))
            }
        }
    }

    /**
     * Repeats the identification request with the fields stored by verifyAndSendCode and posts the
     * result to agreeCodeAgainState. It records no analytics, and an unmapped error code is posted
     * as "".
     */
    fun sendCodeAgain()  {
        launch({ e ->
            LOG.E("123", "sendCodeAgain error: " + e)
            _loadingState.postValue(false)
            if (e is ApiException) {
                if (e.code >= 400000) {
                    val resultmsg = resultCodeMap[e.code] ?: ""
                    _agreeCodeAgainState.postValue(Event(resultmsg))
                }
            }
        }) {
            LOG.I("123", "sendCodeAgain")
            _loadingState.postValue(true)

            val birthdayYYYYMMDD = convertYyMmDdToYyyyMmDd(mBirthday)

            val carrier = carrierMap[mCarrier] ?: "SKM"
            val response = service.mobileIdentification(
                mapOf(
                    "mobile" to mPhoneNumber,
                    "mobile_carrier" to carrier,
                    "birthday" to birthdayYYYYMMDD,
                    "gender" to if (mGender.toInt() % 2 == 0) "FEMALE" else "MALE",
                    "real_name" to mName
                )
            )

            _loadingState.postValue(false)

            val resultCode = response.meta.code
            val resultmsg = resultCodeMap[resultCode] ?: ""
            if (resultCode == 200000) {
                // verification code send success
                _agreeCodeAgainState.postValue(Event(resultmsg))
            } else {
                _agreeCodeAgainState.postValue(Event(resultmsg))
            }
        }
    }

    /**
     * Sends the entered code together with the stored identity fields and posts the outcome to
     * agreeCodeCheckState. A non-empty bindToken adds the signup fields to the same request, and
     * the response code decides which token, if any, is stored.
     */
    fun checkCode(code:String, bindToken:String?) {

        launch({ e ->
            LOG.E("123", "checkCode error: " + e)
            _loadingState.postValue(false)
            if (e is ApiException) {
                // These four codes are posted as raw numbers; 409004 is therefore posted as
                // "409004" rather than its mapped "DUPLICATE". Other ApiException codes are mapped
                // or become "", and a failure that is not an ApiException posts "".
                when (e.code) {
                    401001, 401002, 409001, 409004 -> {
                        this@SignupNavViewModel.trackEvent("Verification code_error", mapOf("error_code" to e.code.toString()))

                        _agreeCodeCheckState.postValue(Event(e.code.toString()))
                    }

                    else -> {
                        val resultmsg  = resultCodeMap[e.code] ?: ""

                        this@SignupNavViewModel.trackEvent("Verification code_error", mapOf("error_code" to resultmsg))
                        _agreeCodeCheckState.postValue(Event(resultmsg))
                    }
                }
            } else {
                _agreeCodeCheckState.postValue(Event(""))
            }
        }) {
            _loadingState.postValue(true)
            LOG.I("123", "checkCode:${code}")

            val birthdayYYYYMMDD = convertYyMmDdToYyyyMmDd(mBirthday)

            val param = mutableMapOf<String, Any>()
            param["mobile"] = mPhoneNumber
            param["birthday"] = birthdayYYYYMMDD
            param["gender"] = if (mGender.toInt() % 2 == 0) "FEMALE" else "MALE"
            param["real_name"] = mName
            param["verification_code"] = code

            // The extra fields repeat the payload that doSignUp builds: platform 2, the consent
            // flags, campaign and source from Preference, the referral and the policy version.
            if(bindToken?.isNotEmpty() == true) {
                param["bind_token"] = bindToken
                param["platform"] = 2
                param["survey_notifiable"] = mSurveyNotifiable
                param["other_marketing_notifiable"] = otherMarketingNotifiable

                Preference.getString("campaign")?.let {
                    if(it.isNotEmpty()) param["campaign"] = it
                }
                Preference.getString("media_source")?.let {
                    if(it.isNotEmpty()) param["source"] = it
                }
                // This runs after the stored campaign is copied, so a referral code always
                // replaces it with "f_invitation".
                if(mReferralCode.isNotEmpty()) {
                    param["referral"] = mReferralCode
                    param["campaign"] = "f_invitation"
                }

                param["user_policy_agreed_version"] = getString(R.string.policy_version)
            }

            val response = service.mobileIdentificationVerificationCodeConfirmation(param)

            _loadingState.postValue(false)

            val resultCode = response.meta.code
            val resultmsg = resultCodeMap[resultCode] ?: ""
            // For 200000 it stores the mobile verification token. For 201000 and 201006 it writes
            // the authorization token under "x-authorization", and 201006 posts "201006" because
            // the map maps it to itself. For 201001 it stores the dormant token and posts the raw
            // code. Listed error codes are posted raw, and any other code is mapped or becomes "".
            when (resultCode) {
                200000 -> {

                    _loadingState.postValue(false)
                    trackEvent("Verification code_success", mapOf("code" to "$resultmsg"))
                    // Null response data leaves the token as "".
                    mMobileVerificationToken = (response.data as IdentificationToken?)?.mobile_identification_token ?: ""
                    _agreeCodeCheckState.postValue(Event(resultmsg))
                }
                201000 -> {
                    _loadingState.postValue(false)
                    // verification code success
                    trackEvent("Verification code_success", mapOf("code" to "$resultmsg"))

                    bindToken?.let {
                        // The bind token prefix decides which social sign-up event is recorded;
                        // any other prefix records nothing.
                        if(it.startsWith("KA")) {
                            // kakao 회원가입 완료
                            Any().trackEvent("Sign up from kakao_complete sign up")
                        } else if(it.startsWith("FA")) {
                            // facebook 회원가입 완료
                            Any().trackEvent("Sign up from facebook_complete sign up")
                        }
                    }

                    // An empty string is stored if the response carries no authorization token.
                    Preference.put("x-authorization",
                        (response.data as IdentificationToken?)?.authorization_token ?: "")
                    _agreeCodeCheckState.postValue(Event(resultmsg))

                }
                201001 -> {
                    _loadingState.postValue(false)
                    dormantToken = (response.data as IdentificationToken?)?.authorization_token ?: ""
                    // The raw code is posted because resultCodeMap has no entry for 201001.
                    _agreeCodeCheckState.postValue(Event(resultCode.toString()))
                }
                201006 -> {
                    _loadingState.postValue(false)
                    Preference.put("x-authorization",
                        (response.data as IdentificationToken?)?.authorization_token ?: "")
                    _agreeCodeCheckState.postValue(Event(resultmsg))
                }
                401001, 401002, 409001, 409004 -> {
                    _loadingState.postValue(false)
                    // The code is tracked here as an Int, whereas the other error events send a
                    // string.
                    trackEvent("Verification code_error", mapOf("error_code" to response.meta.code))
                    _agreeCodeCheckState.postValue(Event(resultCode.toString()))
                }
                else -> {
                    trackEvent("Verification code_error", mapOf("error_code" to resultmsg))

                    _loadingState.postValue(false)
                    _agreeCodeCheckState.postValue(Event(resultmsg))
                }
            }
        }
    }


    val mSignupState = MutableStateFlow(false)
    /**
     * Builds the signup payload from mMobileVerificationToken, which checkCode must have filled,
     * plus the bind token, the password and the consent and campaign fields. Each call creates a
     * new request flow.
     */
    fun doSignUp(password : String?, bindToken: String?): StateFlow<ResponseResult<Token>> {

        val param = mutableMapOf<String, Any>()
        param["mobile_identification_token"] = mMobileVerificationToken
        param["platform"] = 2

        if (!bindToken.isNullOrEmpty()) {
            param["bind_token"] = bindToken
        }

        // A null password becomes "", and cipher_password is then left out of the payload.
        mPassword = password?:""

        LOG.I("123","mPassword= ***")
        if(mPassword.length>0) {
            param["cipher_password"] = Generic.AES_cbc_encrypt(mPassword)
        }
        param["survey_notifiable"] = mSurveyNotifiable
        param["other_marketing_notifiable"] = otherMarketingNotifiable

        Preference.getString("campaign")?.let {
            if(it.isNotEmpty()) param["campaign"] = it
        }
        Preference.getString("media_source")?.let {
            if(it.isNotEmpty()) param["source"] = it
        }
        if(mReferralCode.isNotEmpty()) {
            param["referral"] = mReferralCode
            param["campaign"] = "f_invitation"
        }
        param["user_policy_agreed_version"] = getString(R.string.policy_version)

        // Eagerly starts the request at once in viewModelScope, even before anything collects the
        // flow; collectors see Loading until the first result arrives.
        return signupApi.appSignUp(param).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
    }


}
