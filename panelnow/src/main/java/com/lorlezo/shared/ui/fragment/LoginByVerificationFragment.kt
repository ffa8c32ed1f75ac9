/*
 * Drives sign-in by one-time code sent to a mobile number or email. As the user types, it checks
 * the identity field, sets the get-code button's state, and lets the view model decide whether the
 * login button can be clicked. Code requests and code checks are flows collected in the view
 * lifecycle scope, and each emitted ResponseResult goes to handleGetCodeResponse or
 * handleResponse, which toggle the loading indicator and branch on error or meta codes. The single
 * countdown in timer starts after a code is sent and is cancelled on reactivation and in
 * onDestroyView. Subclasses plug in through the open hooks and onClick.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorlezo.shared.R
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.databinding.FragmentLoginByVerificationBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.activity.ReactivateActivity
import com.lorlezo.shared.util.CharacterInputFilter
import com.lorlezo.shared.util.DeviceUtils
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.viewmodel.LoginViewModel
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.therouter.TheRouter
import kotlinx.coroutines.launch

/**
 * Registers itself as the click listener for both buttons, but its own onClick is empty, so only a
 * subclass override gives the buttons behaviour.
 */
open class LoginByVerificationFragment : Hilt_LoginByVerificationFragment<FragmentLoginByVerificationBinding>(), View.OnClickListener {

    companion object {
        /**
         * Creates the fragment with no arguments; any setup such as mobileRegex must be done on
         * the returned instance.
         */
        @JvmStatic
        fun newInstance(): LoginByVerificationFragment {
            return LoginByVerificationFragment()
        }
    }

    private val viewmodel by viewModels<LoginViewModel>()

    /**
     * Passed to both checkAccount and isMobile on every identity edit, so it must be set before
     * the user starts typing to take effect.
     */
    var mobileRegex = ".*"

    /**
     * Holds at most one countdown; restart cancels the previous one before replacing it.
     */
    private var timer: CountDownTimer? = null

    override val pageName: String get() {
        return "Sign in with Verification"
    }

    override fun onLazyInitData() {
    }

    override fun initEvent() {
        mBinding.btnLogin.setOnClickListener(this)
        mBinding.btnGetCode.setOnClickListener(this)
        // Shows the identity text unmasked.
        mBinding.etIdentity.transformationMethod = HideReturnsTransformationMethod.getInstance()
        mBinding.etIdentity.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                //手机号和邮箱的检测
                val isMobileOrEmail = viewmodel.checkAccount(mobileRegex, input)
                if (isMobileOrEmail) {
                    mBinding.identityContainer.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
                } else {
                    mBinding.identityContainer.setError(getString(R.string.error_field_invalid_format))
                }
                // Until the first edit, the button keeps the clickable state that
                // setOnClickListener gave it, since this only runs on text changes.
                if (input.isMobile(mobileRegex) || input.isEmail()) {
                    mBinding.btnGetCode.isClickable = true
                    mBinding.btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorTheme))
                } else {
                    mBinding.btnGetCode.isClickable = false
                    mBinding.btnGetCode.delegate.setBackgroundColor(resources.getColor(R.color.colorBlueButtonDisable))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                // The result is not used here; the login button's state arrives through
                // buttonStateWithCode, collected in initView.
                viewmodel.checkCode(code)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mBinding.etIdentity.setOnFocusChangeListener { view, hasFocus ->
            val name = mBinding.etIdentity.text.toString().trim()
            // Losing focus with an empty field leaves the current flag unchanged; only focus or
            // existing text resets it to NORMAL.
            if (hasFocus || name.isNotEmpty()) {
                mBinding.identityContainer.setFlag(MaterialConstraintLayout.Style.NORMAL, true)
            }
        }
        mBinding.etCode.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val name = mBinding.etIdentity.text.toString().trim()
                // Prompts for an identity when the user jumps to the code field first.
                if (name.isEmpty()) {
                    mBinding.identityContainer.setError(getString(R.string.error_field_input_mobile_email))
                }
            }
        }
    }

    override fun initView() {
        // Collected for the life of the view; each emitted Boolean sets whether the login button
        // can be clicked.
        viewLifecycleOwner.lifecycleScope.launch { viewmodel.buttonStateWithCode.collect { result -> mBinding.btnLogin.isClickable = result } }
        // LengthFilter caps the code at six characters, alongside CharacterInputFilter given the
        // non-digit pattern.
        mBinding.etCode.filters = arrayOf(CharacterInputFilter("[^0-9]"), InputFilter.LengthFilter(6))
    }

    /**
     * 子类处理其他错误码
     */
    open fun catchExtraError(code: Int) {}

    /**
     * 登录成功后的业务逻辑
     */
    open fun handleExtraSuccessResponse(result: ResponseResult.Success<SignInResult>) {}

    /**
     * Error codes without a case here go to catchExtraError, and unlisted success meta codes go to
     * handleExtraSuccessResponse. A Success with null data only hides the loading indicator, with
     * no tracking or navigation.
     */
    fun handleResponse(result: ResponseResult<SignInResult>) {
        when (result) {
            is ResponseResult.Loading -> {
                showLoading()
            }

            is ResponseResult.Error -> {
                hideLoading()
                val e = handleApiError(result.exception)
                when (e.code) {
                    // Closing this dialog also finishes the host activity, unlike the same code in
                    // handleGetCodeResponse.
                    401001 -> showDialog(R.string.denied_des, R.string.label_close, R.string.denied_title) {
                        trackEvent("Access denied_close", true)
                        activity?.finish()
                    }
                    403009, 403014 -> showDialog(R.string.error_field_signin_failure, R.string.label_close) {}
                    403010 ->                   // 登录次数过多
                        showDialog(R.string.error_field_signin_security, R.string.label_close) {}
                    403013 ->                    // 验证码错误
                        showDialog(R.string.error_field_veficifation_invalid, R.string.label_close) {}
                    else -> {
                        catchExtraError(e.code)
                    }
                }
            }

            is ResponseResult.Success -> {
                hideLoading()
                result.data?.let {
                    trackEvent("Sign in via Verification_complete sign in", true)
                    when (result.meta.code) {
                        201000 -> {
                            // The token is saved before notifyLoginSuccess runs, so it is already
                            // in Preference when the account service is notified.
                            Preference.put("x-authorization", it.authorization_token)
                            ServiceManager.accountService.notifyLoginSuccess(
                                auto = false
                            )
                        }
                        /**
                         * 账号处于停用状态，跳转重新激活页面
                         * */
                        201001 -> {

                            // The reactivation screen receives the token as an extra, and this
                            // screen's form is then reset.
                            val intent = Intent(context, ReactivateActivity::class.java)
                            intent.putExtra("accessToken", it.authorization_token)
                            startActivity(intent)

                            // Clearing the fields fires both TextWatchers, so the identity flag is
                            // reset to NORMAL last, after the watcher may have set an error for
                            // the empty input.
                            mBinding.etIdentity.setText("")
                            mBinding.etCode.setText("")
                            timer?.cancel()
                            mBinding.tvTimer.visibility = View.GONE
                            mBinding.btnGetCode.setText(R.string.label_get_code)
                            mBinding.identityContainer.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
                        }

                        /**
                         * 账号没有姓名数据
                         * */
                        201002, 201004 -> {
                            // Passes an empty string when the token is null.
                            TheRouter.build("/post-required-data").withString("accessToken", it.authorization_token.orEmpty()).navigation()
                        }

                        201003 -> {//账号语言没选
                            // Stores the token like 201000 but skips notifyLoginSuccess and routes
                            // straight to the settings page.
                            Preference.put("x-authorization", result.data?.authorization_token) //这里单独处理了，暂时没有走通用的入口
                            TheRouter.build("/init-setting").navigation()
                        }

                        else -> {
                            handleExtraSuccessResponse(result)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }

    fun getPNCodeForEmailLogin(action: String, email: String, client_identifier: String, captcha_token: String) {
        // The flow is created right away and its observation is handed to
        // GetPNCodeForEmailLoginObserve along with this fragment.
        val flow = viewmodel.getPNCodeForEmailLogin(action, email, client_identifier, locale, captcha_token)
        viewLifecycleOwner.lifecycleScope.launch { GetPNCodeForEmailLoginObserve(viewLifecycleOwner, flow, this@LoginByVerificationFragment).observe() }
    }

    fun getPNCodeForMobileLogin(action: String, mobile: String, client_identifier: String, captcha_token: String) {
        val flow = viewmodel.getPNCodeForMobileLogin(action, mobile, client_identifier, locale, captcha_token)
        viewLifecycleOwner.lifecycleScope.launch { GetPNCodeForMobileLoginObserve(viewLifecycleOwner, flow, this@LoginByVerificationFragment).observe() }
    }

    /**
     * Unlike the PN variants, emissions are handled here through handleGetCodeResponse.
     */
    fun getCodeForMobileLogin(mobile: String, client_identifier: String, captcha_token: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.getCodeForMobileLogin(mobile, client_identifier, locale, captcha_token)
                .collect {
                    handleGetCodeResponse(it)
                }
        }
    }

    open fun showCaptcha() {
    }

    fun getCodeForEmailLogin(email: String, client_identifier: String, captcha_token: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.getCodeForEmailLogin(email, client_identifier, locale, captcha_token)
                .collect {
                    handleGetCodeResponse(it)
                }
        }
    }

    /**
     * Only a Success starts the countdown. Failures leave the button label and timer as they were.
     */
    fun handleGetCodeResponse(result: ResponseResult<String>) {
        when (result) {
            is ResponseResult.Loading -> {
                showLoading()
            }
            is ResponseResult.Error -> {
                hideLoading()
                val e = handleApiError(result.exception)
                when (e.code) {
                    403009, 403014 -> {
                        showDialog(R.string.error_field_signin_not_found, R.string.label_close) {}
                    }
                    // 账号被限制登录
                    401001 -> {
                        //用户权限被限制
                        showDialog(R.string.denied_des, R.string.label_close, R.string.denied_title) {
                            trackEvent("Access denied_close", true)
                        }
                    }
                    // Captch 需要提交验证再次登录
                    403018 -> {
                        // showCaptcha is empty in this class, so 403018 does nothing visible
                        // unless a subclass overrides it.
                        showCaptcha()
                    }
                    else ->
                    {
                        catchExtraError(e.code)
                    }
                }
            }
            is ResponseResult.Success -> {
                //关闭加载进度条
                hideLoading()
                //按钮状态修改
                mBinding.btnGetCode.setText(R.string.label_sent)
                mBinding.tvTimer.visibility = View.VISIBLE
                //等待验证码
                restart(60000)
            }
        }
    }

    /**
     * Ticks every 1000 ms and shows whole seconds left by integer division. For example, 59,400 ms
     * remaining displays 59. The timer changes only the label and countdown text, not the button's
     * clickability.
     */
    open fun restart(duration: Long) {
        // 验证码倒计时
        timer?.cancel()
        timer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvTimer.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                mBinding.tvTimer.visibility = View.GONE
                mBinding.btnGetCode.setText(R.string.label_get_code)
            }
        }.apply {
            start()
        }
    }

    /**
     * Open so subclasses can replace email verification, while the mobile variant below is final
     * and also sends stay_signed_in.
     */
    open fun verifyCodeForEmailLogin(email: String, code: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.verifyCodeForEmailLogin(email, code).collect {
                handleResponse(it)
            }
        }
    }

    fun verifyCodeForMobileLogin(mobileNumber: String, code: String, stay_signed_in: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewmodel.verifyCodeForMobileLogin(mobileNumber, code, stay_signed_in).collect {
                handleResponse(it)
            }
        }
    }

    /**
     * Computed on every access; nothing is cached.
     */
    val androidID: String
        get() = DeviceUtils.getUniqueId()

    /**
     * Each read inflates a new binding from layoutInflater; this getter does not cache it.
     */
    override val binding: FragmentLoginByVerificationBinding get() {
        return FragmentLoginByVerificationBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer's callbacks write to mBinding views, so it is cancelled and dropped once the
        // view is gone.
        timer?.cancel()
        timer = null
    }
}
