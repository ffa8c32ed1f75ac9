package com.lorlezo.shared.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.databinding.ActivityForgotPasswordBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.CharacterInputFilter
import com.lorlezo.shared.util.DeviceUtils
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.viewmodel.ForgotPasswordViewModel
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class ForgotPasswordActivity :
    BaseActivity<ActivityForgotPasswordBinding>(), View.OnClickListener {
    private var timer: CountDownTimer? = null

    override val binding: ActivityForgotPasswordBinding get() =
        ActivityForgotPasswordBinding.inflate(layoutInflater)

    private val viewmodel by viewModels<ForgotPasswordViewModel>()

    /**
     * Passed to isMobile on every account check. areaCode is sent only with mobile code
     * verification.
     */
    var mobileRegex = ".*"
    var areaCode = ""

    override val pageName: String get() {
        return "Forgot Password"
    }

    /**
     * Fetched again from DeviceUtils on every access.
     */
    val androidID: String
        get() = DeviceUtils.getUniqueId()

    open fun gotoResetPage(token: String?) {}
    open fun requestReCaptcha(input: String, client_identifier: String) {}

    open fun showCaptcha(sendContent:String, client_identifier: String) {}

    fun getCode(mobile: String, client_identifier: String, captcha_token:String) {
        val flow = viewmodel.getCode(mobile, client_identifier, this.locale, captcha_token)
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleGetCodeResponse(it, mobile, client_identifier)
                }
            }
        }
    }
    fun getPNCode(action: String, mobile: String, client_identifier: String, captcha_token: String) {
        val flow = viewmodel.getPNCode(action, mobile, client_identifier, this.locale, captcha_token)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleGetCodeResponse(it, mobile, client_identifier)
                }
            }
        }
    }

    /**
     * Shared by all four send-code paths. sendContent and client_identifier are only used to
     * reopen the captcha.
     */
    fun handleGetCodeResponse(result : ResponseResult<*>, sendContent:String = "", client_identifier: String = "")
    {
        when(result){
            is ResponseResult.Loading ->{
                showLoading()
            }
            is ResponseResult.Success ->{
                hideLoading()
                mBinding.btnGetCode.setText(R.string.label_sent)
                mBinding.tvTimer.setText("")
                mBinding.tvTimer.visibility = View.VISIBLE
                // Starts a 60-second cooldown (60 * 1000 ms) before another code can be requested.
                restart(60 * 1000)
            }
            is ResponseResult.Error ->{
                hideLoading()
                val exception = handleApiError(result.exception)
                when (exception.code) {
                    401001 -> {
                        showDialog(
                            R.string.denied_des,
                            R.string.label_close,
                            R.string.denied_title,
                            onBack = { trackEvent("Access denied_close", true) }
                        )
                    }
                    // These three codes all show the same not-found dialog. Any code not listed
                    // here gets no dialog beyond what handleApiError does.
                    403009, 401002, 403014 -> {
                        showDialog(R.string.error_field_signin_not_found,
                            R.string.label_close,
                            onBack = {})
                    }
                    // Asks for a captcha and passes the account and client identifier back, so the
                    // send can be retried. When the caller relied on the defaults, both values are
                    // empty strings.
                    403018->{
                        showCaptcha(sendContent, client_identifier)
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.btnVerify.setOnClickListener(this)
        mBinding.btnGetCode.setOnClickListener(this)
        // The 6-character cap matches the exact length of 6 that both text watchers require before
        // enabling verify.
        mBinding.etCode.filters =
            arrayOf<InputFilter>(CharacterInputFilter("[^0-9]"), InputFilter.LengthFilter(6))

        mBinding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val account = s.toString();
                onInterceptTextHandlerEvent(s.toString())
                if (isMobile(account, mobileRegex)) {
                    mBinding.btnGetCode.isClickable = true
                    mBinding.btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorTheme))
                    mBinding.mobileContainer.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
                    // Verify is enabled only when the account is valid and the code already has 6
                    // characters. The code watcher below checks the same pair from the other side.
                    if(mBinding.etCode.text.toString().trim().length == 6){
                        mBinding.btnVerify.isEnabled = true
                    }
                } else if (isEmail(account)) {
                    mBinding.btnGetCode.isClickable = true
                    mBinding.btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorTheme))
                    mBinding.mobileContainer.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
                    if(mBinding.etCode.text.toString().trim().length == 6){
                        mBinding.btnVerify.isEnabled = true
                    }
                }
                else {
                    // An invalid or empty account disables both buttons. The error text depends on
                    // whether the field is empty or just badly formatted.
                    mBinding.btnGetCode.isClickable = false
                    mBinding.btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorBlueButtonDisable))
                    mBinding.btnVerify.isEnabled = false
                    if (account.isEmpty())
                        mBinding.mobileContainer.error =
                            getString(R.string.error_field_input_mobile_email)
                    else
                        mBinding.mobileContainer.error =
                            getString(R.string.error_field_invalid_format)
                }
            }

        })
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s?.length == 6) {
                    val account = mBinding.etMobile.text.toString().trim()
                    if (isMobile(account, mobileRegex) || isEmail(account)) {
                        mBinding.btnVerify.isEnabled = true
                    }
                } else {
                    mBinding.btnVerify.isEnabled = false
                }
            }
        })
        mBinding.etMobile.setOnFocusChangeListener { view, focused ->
            val account = mBinding.etMobile.text.toString().trim()
            // An error is shown only when the field loses focus while empty. Gaining focus, or
            // leaving a non-empty field, resets the container to its normal style.
            if (!focused && account.isNullOrEmpty()) {
                mBinding.mobileContainer.error = getString(R.string.error_field_input_mobile_email)
            } else
                mBinding.mobileContainer.setFlag(MaterialConstraintLayout.Style.NORMAL, true)
        }
        mBinding.scrollView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                // Any touch-down on the scroll view hides the soft keyboard.
                val imm: InputMethodManager = (getSystemService(INPUT_METHOD_SERVICE)) as InputMethodManager;
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0);
                }
            }
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
            false;
        }
    }

    /**
     * Ticks once per second for the given duration. While it runs, onTick keeps the get-code
     * button unclickable and greyed. onFinish restores the button and hides the timer label.
     */
    open fun restart(duration: Long) {
        timer = object : CountDownTimer(duration, 1000) {
            override fun onFinish() {
                mBinding.btnGetCode.isClickable = true
                mBinding.btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorTheme))
                mBinding.tvTimer.visibility = View.GONE
                mBinding.btnGetCode.setText(R.string.label_get_code)
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                mBinding.btnGetCode.isClickable = false
                mBinding.btnGetCode.delegate.setBackgroundColor(
                    resources.getColor(R.color.colorBlueButtonDisable))
                // Pads values under ten seconds to two digits. For example, 8,700 ms gives 8,700 /
                // 10,000 = 0, so the text is "00:0" + 8 = "00:08". 42,300 ms skips the padding and
                // gives "00:42". This format only fits durations under 100 seconds.
                if (millisUntilFinished / 10000 == 0L)
                    mBinding.tvTimer.text = "00:0" + millisUntilFinished / 1000
                else
                    mBinding.tvTimer.text = "00:" + millisUntilFinished / 1000
            }

        }
        timer!!.start()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_verify)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_verify -> {
                trackEvent("btn_next")
                val account = mBinding.etMobile.text.toString().trim()
                val code = mBinding.etCode.text.toString().trim()
                // Mobile is tested before email, the same order as the text watcher. An input
                // matching both is therefore verified as a mobile number, and only mobile
                // verification sends areaCode.
                if (isMobile(account, mobileRegex))
                    verifyCode(account, code, areaCode)
                else if (isEmail(account))
                    verifyEmailCode(account, code)
            }
            R.id.btn_getCode -> {
                trackEvent("btn_get_code")
                val account = mBinding.etMobile.text.toString().trim()
                // The code is never requested directly from here. The request goes through the
                // requestReCaptcha hook, with the device id as client identifier. That hook does
                // nothing in this class, so the button has no effect unless a subclass overrides
                // it.
                requestReCaptcha(account, androidID)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        timer?.cancel()
        timer = null;
    }

    private fun verifyCode(mobileNumber: String, code: String, area_code: String) {
        val flow = viewmodel.verifyCode(mobileNumber, code, area_code)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {

                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // A null payload only hides the loading indicator, and no navigation
                            // happens.
                            val data = it.data as SignInResult?
                            data?.let {
                                gotoResetPage(it.authorization_token)
                            }
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            val exception = handleApiError(it.exception)
                            when (exception.code) {
                                403009 -> {
                                    showDialog(R.string.error_field_signin_not_found,
                                        R.string.label_close,
                                        onBack = {})
                                }
                                403013 -> {
                                    showDialog(
                                        R.string.error_field_veficifation_invalid,
                                        R.string.label_close,
                                        onBack = {})
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    private fun verifyEmailCode(email: String, code: String) {
        val flow = viewmodel.verifyEmailCode(email, code)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {

                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            val data = it.data as SignInResult?
                            data?.let {
                                gotoResetPage(it.authorization_token)
                            }
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            val exception = handleApiError(it.exception)
                            when (exception.code) {
                                // Email verification maps 403014 to not-found, while mobile
                                // verification uses 403009 for the same dialog.
                                403014 -> {
                                    showDialog(R.string.error_field_signin_not_found,
                                        R.string.label_close,
                                        onBack = {})
                                }
                                403013 -> {
                                    showDialog(
                                        R.string.error_field_veficifation_invalid,
                                        R.string.label_close,
                                        onBack = {})
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    open fun onInterceptTextHandlerEvent(content : String)
    {

    }

    fun sendEmailCode(email: String, client_identifier: String, captcha_token: String) {
        val flow = viewmodel.sendEmailCode(email, client_identifier, this.locale, captcha_token)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleGetCodeResponse(it, email, client_identifier)
                }
            }
        }
    }
    fun sendPNEmailCode(action: String, email: String, client_identifier: String, captcha_token: String) {
        val flow = viewmodel.sendPNEmailCode(action, email, client_identifier, this.locale, captcha_token)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleGetCodeResponse(it, email, client_identifier)
                }
            }
        }
    }


    /**
     * Registered at construction, as registerForActivityResult requires registration before the
     * activity is started.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if(it?.resultCode == Activity.RESULT_OK){
            finish()
        }

        // Runs for every result, including RESULT_OK after finish() has been requested.
        handleExtraResult(it)
    }
    open fun handleExtraResult(res:ActivityResult?){

    }
}
