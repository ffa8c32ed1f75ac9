/*
 * Drives this app's forgot-password screen on top of the shared base activity, sending a
 * verification code by SMS or email with the purpose "FORGOT_PASSWORD". When a captcha is needed,
 * showCaptcha gets a reCAPTCHA token from the app-wide client, verifyCaptcha checks it through the
 * view model, and the returned captcha_token goes into the code request; requestReCaptcha sends
 * with an empty token instead. Incoming SMS events fill the code field between initEvent and
 * onDestroy, and gotoResetPage passes the token on to ResetPasswordActivity.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.PanelnowApp
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.SMSEvent
import com.lorlezo.shared.Config
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.activity.ResetPasswordActivity
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel
import com.google.android.recaptcha.RecaptchaAction
import kotlinx.coroutines.launch

/**
 * The fully qualified superclass is needed because it has the same simple name as this class.
 */
class ForgotPasswordActivity : com.lorlezo.shared.ui.activity.ForgotPasswordActivity() {

    /**
     * Scoped to this activity and created lazily on its first use in verifyCaptcha.
     */
    private val captchaViewModel by viewModels<ReCaptchaValidateViewModel>()

    private fun verifyCaptcha(to: String, client_identifier: String, token: String) {
        val flow = captchaViewModel.reCaptchaValidate(client_identifier, token)
        // Collect the validation result while the activity is at least CREATED
        lifecycleScope.launch {
            // The block is cancelled once the lifecycle falls below CREATED, which happens on
            // destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            // A Success with null data hides the loading indicator but sends no
                            // code.
                            it.data?.let { data ->
                                if (to.isMobile(mobileRegex)) {
                                    getPNCode(
                                        "FORGOT_PASSWORD",
                                        to,
                                        androidID,
                                        data.captcha_token
                                    )
                                } else if (to.isEmail()) {
                                    sendPNEmailCode(
                                        "FORGOT_PASSWORD",
                                        to,
                                        androidID,
                                        data.captcha_token
                                    )
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    override fun requestReCaptcha(input: String, client_identifier: String) {
        // Same routing as verifyCaptcha, but with an empty captcha token.
        if (input.isMobile(mobileRegex)) {
            //普通方式
            getPNCode("FORGOT_PASSWORD", input, androidID, "")
        } else if (input.isEmail()) {
            //普通方式
            sendPNEmailCode("FORGOT_PASSWORD", input, androidID, "")
        }
    }

    override fun showCaptcha(sendContent: String, client_identifier: String) {
        // The token is fetched in the application's recaptcha scope. If execute fails, no code is
        // sent and an error dialog is shown on the main thread.
        super.showCaptcha(sendContent, client_identifier)
        (application as PanelnowApp).recaptchaScope.launch {
            (application as PanelnowApp).recaptchaClient
                .execute(RecaptchaAction.LOGIN)
                .onSuccess { token ->
                    verifyCaptcha(sendContent, client_identifier, token)
                }
                .onFailure {
                    // The failure's cause is not used, and the dialog's close action does nothing.
                    runOnUiThread { showDialog(R.string.error_field_mobile_unknown_error, R.string.label_close) {} }
                }
        }
    }

    override fun initView() {
        super.initView()
        // Set after super.initView(), so these values override any set there.
        areaCode = "+82"
        // Routing in requestReCaptcha and verifyCaptcha depends on this pattern.
        mobileRegex = Config.mobileRegex
    }

    override fun initEvent() {
        super.initEvent()
        // 添加短信通知事件监听
        ChannelScope.register<SMSEvent>(ForgotPasswordActivity::class.java.simpleName) {
            val content = it.code
            mBinding.etCode.setText(content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除短信通知事件监听
        ChannelScope.unregister(ForgotPasswordActivity::class.java.simpleName)
    }


    override fun gotoResetPage(token: String?) {
        val intent = Intent(this, ResetPasswordActivity::class.java).apply {
            // A null token is still put into the intent as the "accessToken" extra.
            putExtra("accessToken", token)
        }
        launcher.launch(intent)
    }

}
