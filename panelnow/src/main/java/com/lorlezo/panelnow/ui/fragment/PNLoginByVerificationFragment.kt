/*
 * Runs a verification-code login screen: it keeps the login button clear of the navigation bar,
 * adds Kakao and Facebook buttons that post an SNSLoginEvent over ChannelScope, and routes
 * get-code and sign-in taps by whether the typed identity matches mobileRegex or isEmail. A code
 * is first requested with an empty captcha token. When showCaptcha runs, a reCAPTCHA LOGIN token
 * is fetched and checked through captchaViewModel, and the returned captcha_token is used to
 * request the code again. An SMSEvent listener registered in initEvent fills the code field, and
 * onDestroy removes it under the same class-name key.
 */
package com.lorlezo.panelnow.ui.fragment

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.panelnow.PanelnowApp
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.SMSEvent
import com.lorlezo.shared.Config
import com.lorlezo.shared.R.dimen
import com.lorlezo.shared.data.SNSLoginEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.fragment.LoginByVerificationFragment
import com.lorlezo.shared.util.AntiShakeUtils
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel

import com.google.android.recaptcha.RecaptchaAction

import kotlinx.coroutines.launch

class PNLoginByVerificationFragment : LoginByVerificationFragment() {

    private val captchaViewModel: ReCaptchaValidateViewModel by viewModels()

    override fun initView() {
        super.initView()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Keep the login button above the navigation bar in edge-to-edge mode
            mBinding.btnLogin.apply {
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

                    val btnHeight = this@PNLoginByVerificationFragment.resources.getDimensionPixelSize(dimen.dp_56)
                    v.updateLayoutParams<ViewGroup.LayoutParams> {
                        // The height grows by the bar inset while the bottom padding on the next
                        // step pushes the content up by the same amount, so the visible button
                        // stays dp_56 tall. For example, 168px plus a 72px inset gives a height of
                        // 240px with 72px of padding.
                        height = btnHeight + systemBars.bottom
                    }

                    v.updatePadding(bottom = systemBars.bottom)

                    // The insets are returned unconsumed, so other views still receive them.
                    insets
                }
            }
        }

        // This must be set before any click, because onClick, requestReCaptcha and verifyCaptcha
        // all test the identity against mobileRegex.
        mobileRegex = Config.mobileRegex

        // The layout resource has to be set before inflate, and a ViewStub can be inflated only
        // once because it replaces itself in its parent.
        mBinding.viewStub.layoutResource = R.layout.viewstub_login
        val stubView: View = mBinding.viewStub.inflate()

        stubView.findViewById<ImageView>(R.id.iv_kakao).run {
            setOnClickListener { view ->
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
                trackEvent("ic_kakao")
                ChannelScope.post(SNSLoginEvent(0))
            }
        }
        stubView.findViewById<ImageView>(R.id.iv_facebook).run {
            setOnClickListener { view ->
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnClickListener
                trackEvent("ic_facebook")
                ChannelScope.post(SNSLoginEvent(1))
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // The key is the runtime class's simple name, and onDestroy unregisters with the same key.
        ChannelScope.register(this::class.java.simpleName, event = SMSEvent::class.java) {
            mBinding.etCode.setText(it.code)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        if (v?.id == R.id.btn_getCode) {
            trackEvent("btn_get_code")
            requestReCaptcha(mBinding.etIdentity.text.toString().trim(), androidID)
        } else if (v?.id == R.id.btn_login) {
            trackEvent("btn_signin")
            val identity = mBinding.etIdentity.text.toString().trim()
            val code = mBinding.etCode.text.toString().trim()
            // The mobile check comes first, so an identity that matches both tests takes the
            // mobile path. An identity that matches neither only shows the failure dialog.
            if (identity.isMobile(mobileRegex)) {
                verifyCodeForMobileLogin(identity, code, true)
            } else if (identity.isEmail()) {
                verifyCodeForEmailLogin(identity, code)
            } else {
                showDialog(R.string.error_field_signin_failure, R.string.label_close) {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ChannelScope.unregister(this::class.java.simpleName)
    }

    override fun showCaptcha() {
        super.showCaptcha()
        val app = requireActivity().application as PanelnowApp
        // The launch is tied to the view lifecycle, so the token request is cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = app.recaptchaClient.execute(RecaptchaAction.LOGIN)

            result
                .onSuccess { token ->
                    verifyCaptcha(mBinding.etIdentity.text.toString().trim(), androidID, token)
                }
                .onFailure {
                    showDialog(R.string.error_field_mobile_unknown_error, R.string.label_close) {}
                }
        }
    }

    /**
     * The empty last argument is the captcha token. An input that is neither mobile nor email does
     * nothing here.
     */
    private fun requestReCaptcha(input: String, client_identifier: String) {
        if (input.isMobile(mobileRegex)) {
            getPNCodeForMobileLogin("SIGN_IN", input, client_identifier, "")
        } else if (input.isEmail()) {
            getPNCodeForEmailLogin("SIGN_IN", input, client_identifier, "")
        }
    }

    fun verifyCaptcha(input: String, client_identifier: String, re_captcha_token: String) {
        val state = captchaViewModel.reCaptchaValidate(client_identifier, re_captcha_token)

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and stops when the view
            // is destroyed. Each call to verifyCaptcha starts another collector.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                state.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            val data = result.data
                            // A success with null data hides the loading indicator and requests
                            // nothing.
                            if (data != null) {
                                if (input.isMobile(mobileRegex)) {
                                    // The validated captcha_token replaces the empty token used in
                                    // requestReCaptcha.
                                    getPNCodeForMobileLogin("SIGN_IN", input, client_identifier, data.captcha_token)
                                } else if (input.isEmail()) {
                                    getPNCodeForEmailLogin("SIGN_IN", input, client_identifier, data.captcha_token)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun catchExtraError(code: Int) {
        // Only code 401002 gets its own dialog here. Any other code is ignored by this method.
        when (code) {
            401002 -> {
                showDialog(R.string.error_field_mobile_withdraw_signup, R.string.label_close) {}
            }

            else -> {}
        }
    }
}
