package com.lorlezo.panelnow.ui.activity

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.lorlezo.panelnow.PanelnowApp
import com.lorlezo.panelnow.R
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.viewmodel.ReCaptchaValidateViewModel
import com.google.android.recaptcha.RecaptchaAction

import kotlinx.coroutines.launch

class InquiryActivity : com.lorlezo.shared.ui.activity.InquiryActivity() {
    private val captchaViewModel: ReCaptchaValidateViewModel by viewModels()

    private fun requestReCaptcha(input: String, client_identifier: String) {
        val application = application as PanelnowApp
        application.recaptchaScope.launch {
            val recaptchaClient = (application as PanelnowApp).recaptchaClient
            // Execute the reCAPTCHA action and get a result.
            val result = recaptchaClient.execute(
                action = RecaptchaAction.LOGIN,
            )
            // Only a successful reCAPTCHA token goes on to server validation. A failed execute
            // shows an error dialog on the main thread.
            if(result.isSuccess){
                verifyCaptcha(input, client_identifier, result.getOrThrow())
            } else {
                runOnUiThread { showDialog(R.string.error_field_mobile_unknown_error, R.string.label_close) {} }
            }
        }
    }

    private fun verifyCaptcha(input: String, client_identifier: String, re_captcha_token: String) {
        // The flow is created once per verification. repeatOnLifecycle collects this same instance
        // again each time the lifecycle returns to CREATED.
        val captchaFlow = captchaViewModel.reCaptchaValidate(client_identifier, re_captcha_token)
        lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least CREATED and is cancelled when it falls below CREATED.
            // It automatically restarts the block when the lifecycle is CREATED again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collect the captcha validation results while the lifecycle is at least CREATED
                captchaFlow.collect { result ->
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
                            result.data?.let {
                                // A Success with null data requests no code. The email code uses
                                // the captcha_token returned by validation, not the reCAPTCHA
                                // token, and is keyed by com.lorlezo.shared.util.DeviceUtils.getUniqueId().
                                getCodeForUpdateEmail(input, com.lorlezo.shared.util.DeviceUtils.getUniqueId(), it.captcha_token)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getCode(mode: Int, account: String) {
        // Code requested without a captcha gets an empty token. The mode argument is not used.
        getCodeForUpdateEmail(account, com.lorlezo.shared.util.DeviceUtils.getUniqueId(), "")
    }

    override fun showCaptcha(email: String, client_identifier: String) {
        super.showCaptcha(email, client_identifier)
        // The base class handles showCaptcha first. The same email is then carried through
        // reCAPTCHA and validation as the account for the code request.
        requestReCaptcha(email, client_identifier)
    }
}
