package com.lorlezo.shared.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.Config
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityReauthBinding
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.util.isMobile
import com.lorlezo.shared.viewmodel.ReauthViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReauthActivity : BaseActivity<ActivityReauthBinding>(), View.OnClickListener {
    private val viewmodel by viewModels<ReauthViewModel>()

    override val pageName: String
        get() = "re-auth"

    override fun initEvent() {
        mBinding.btnVerify.setOnClickListener(this)
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }

            override fun afterTextChanged(s: Editable?) {
                // Valid input resets the outline and hides the error. Invalid input only disables
                // the button, so the red error appears after a tap outside the field or on Verify,
                // not while typing.
                if (isMobile(s.toString(), Config.mobileRegex)) {
                    mBinding.etMobile.delegate.setStrokeColor(resources.getColor(R.color.colorLightGrey))
                    mBinding.tvErrorMsg.visibility = View.GONE
                    setUpButton(true)
                } else {
                    setUpButton(false)
                }

            }
        })
        mBinding.container.setOnClickListener {
            hideSoftInputFromWindow()
            val phoneStr = mBinding.etMobile.text.toString().trim()
            if (!isMobile(phoneStr, Config.mobileRegex)) {
                mBinding.etMobile.delegate.setStrokeColor(resources.getColor(R.color.colorRed))
                mBinding.tvErrorMsg.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        setStateBarColor(R.color.colorWhite.getColor())
        applyTopPadding()
        applyBotPadding(R.id.btn_verify)
    }

    override val binding: ActivityReauthBinding get() {
        return ActivityReauthBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_verify -> {
                trackEvent("label_verify")
                mBinding.etMobile.clearFocus()
                val mobileStr = mBinding.etMobile.text.toString().trim()
                if (isMobile(mobileStr, Config.mobileRegex)) {
                    reauth(mobileStr)
                } else {
                    mBinding.etMobile.delegate.setStrokeColor(resources.getColor(R.color.colorRed))
                    mBinding.tvErrorMsg.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun reauth(mobileStr: String) {
        val flow = viewmodel.sharedReAuth(
            mapOf(
                "mobile" to mobileStr,
            )
        )
        lifecycleScope.launch {
            // CREATED keeps this collector running while the screen is stopped or in the
            // background, so a result arriving then still stores the token and finishes. It is
            // cancelled only on destroy. Each valid Verify tap launches another collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            // A Success with null data only hides loading. Nothing is stored and
                            // the screen stays open.
                            it.data?.let { token ->
                                Preference.put(
                                    "x-reauthorization",
                                    token.authorization_token
                                )
                                // The time is stored in epoch milliseconds next to the token, so
                                // both keys are written before the result is returned.
                                Preference.put(
                                    "last_reauth_timestamp",
                                    System.currentTimeMillis()
                                )
                                ServiceManager.accountService.updateMobile(mobileStr)
                                // Result code 200 tells the caller that reauthentication
                                // succeeded. The preferences above are already written at this
                                // point.
                                setResult(200)
                                finish()
                            }

                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            val response = this@ReauthActivity.handleApiError(it.exception)
                            // Only code 400014 gets this dialog. Any other error shows whatever
                            // handleApiError does and leaves the screen open.
                            if (response.code == 400014) {
                                showDialog(R.string.error_field_reauth, R.string.label_close) {}
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setUpButton(enable: Boolean) {
        if (enable) {
            mBinding.btnVerify.isClickable = true
            mBinding.btnVerify.setBackgroundColor(resources.getColor(R.color.colorTheme))
        } else {
            mBinding.btnVerify.isClickable = false
            mBinding.btnVerify.setBackgroundColor(resources.getColor(R.color.colorInactiveButton))
        }
    }

    override fun onMenu() {
        finish()
    }

    private fun hideSoftInputFromWindow() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE)
        // With no focused view there is no window token, so the keyboard is left as it is.
        if (currentFocus != null) {
            (inputManager as InputMethodManager).hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }
    }
}
