/*
 * Lets the user confirm their mobile number through MobileVerificationActivity, then signs them in
 * with the result. Tapping next starts that screen through `launcher`. A result code of 200 that
 * carries both the `req_num` and `ret_info` extras triggers `mobileIdentification` with
 * `accessToken`. That method collects the view model's flow and shows or hides loading. Error
 * codes lead to dialogs, closing the screen or a forced update. Success stores the authorization
 * token, then opens consent or reports login success.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import android.graphics.Paint
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityMobileIdentificationBinding
import com.lorlezo.panelnow.viewmodel.MobileIdentificationViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.ActivityCollector
import com.lorlezo.shared.util.Preference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MobileIdentificationActivity : Hilt_MobileIdentificationActivity<ActivityMobileIdentificationBinding>() {
    private val viewmodel: MobileIdentificationViewModel by viewModels()

    @JvmField
    var accessToken = ""

    private fun mobileIdentification(token: String, reqNum: String, retInfo: String) {
        // The flow is built once per call. Because collection runs under
        // repeatOnLifecycle(CREATED), it is cancelled only when the activity is destroyed.
        val flow = viewmodel.mobileIdentification(token, reqNum, retInfo)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            // Error codes not listed here only hide the loading indicator, so the
                            // user gets no message.
                            when (it.exception.code) {
                                // Both codes show the same duplicate-mobile dialog, and its close
                                // action does nothing.
                                400041, 409000 -> {
                                    showDialog(
                                        messageId = R.string.error_field_mobile_duplicate,
                                        positiveId = R.string.label_close,
                                    ) { }
                                }
                                // These codes close the screen without showing any dialog.
                                401000, 401011 -> {
                                    finish()
                                }
                                401002 -> {
                                    showDialog(
                                        messageId = R.string.error_field_mobile_withdraw_signup,
                                        positiveId = R.string.label_close,
                                    ) { }
                                }
                                403022 -> {
                                    forceUpdate()
                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            val code = it.meta.code
                            val data = it.data
                            // If a success carries null data, nothing is stored and no navigation
                            // happens.
                            data?.let {
                                // Both branches store the same token under "x-authorization"; only
                                // the next step depends on the meta code.
                                when (code) {
                                    // Consent is still required before signing in
                                    201003 -> {
                                        Preference.put("x-authorization", data.authorization_token)
                                        openActivity(this@MobileIdentificationActivity, ConsentActivity::class.java)
                                    }
                                    else -> {
                                        Preference.put("x-authorization", data.authorization_token)
                                        // Every success code other than 201003 takes this path.
                                        ServiceManager.accountService.notifyLoginSuccess(false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is compared with the literal 200, not RESULT_OK (-1), so a cancelled or
        // any other result is ignored.
        if (it?.resultCode == 200) {
            val reqNum = it.data?.getStringExtra("req_num")
            val retInfo = it.data?.getStringExtra("ret_info")
            // Both extras must be present; if either is missing, no request is sent.
            if (reqNum != null && retInfo != null) {
                mobileIdentification(accessToken, reqNum, retInfo)
            }
        }
    }

    override val pageName: String
        get() = "Mobile identification"

    override fun initEvent() {
        // Creates the view model up front
        viewmodel

        mBinding.btnNext.setOnClickListener {
            trackEvent("btn_identification")
            val intent = Intent(this@MobileIdentificationActivity, MobileVerificationActivity::class.java).apply {
                putExtra("source", "change_info")
            }
            // Going through `launcher` routes this screen's result back to the callback above.
            launcher.launch(intent)
        }

        mBinding.btnLogout.setOnClickListener {
            trackEvent("sign_out")
            // Closes every activity tracked by ActivityCollector except SignupActivity.
            ActivityCollector.finishAllWithoutClass(SignupActivity::class.java)
        }
    }

    override fun initView() = with(mBinding) {
        setStateBarColor(com.lorlezo.shared.ext.getColor(R.color.colorWhite))
        // OR-ing keeps the existing paint flags and adds underlining.
        btnLogout.paintFlags = btnLogout.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Each read of this getter inflates a new layout instance.
     */
    override val binding: ActivityMobileIdentificationBinding
        get() = ActivityMobileIdentificationBinding.inflate(layoutInflater)
}
