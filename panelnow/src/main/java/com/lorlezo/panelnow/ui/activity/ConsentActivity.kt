package com.lorlezo.panelnow.ui.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityConsentBinding
import com.lorlezo.panelnow.ui.dialog.NotiConfirmationPopup
import com.lorlezo.panelnow.viewmodel.ConsentViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
class ConsentActivity : BaseActivity<ActivityConsentBinding>(), NotiConfirmationPopup.OnClickButtonListener {

    private var confirmPopup: NotiConfirmationPopup? = null
    override val pageName = "Consent for Notification Setting"

    private val viewmodel: ConsentViewModel by viewModels()
    override val binding: ActivityConsentBinding get() =
        ActivityConsentBinding.inflate(layoutInflater)

    override fun initView() {
        val content = getString(R.string.consent_noti_method)
        val spannableString = SpannableString(content)
        // The title string must contain a colon. indexOf returns -1 without one, and setSpan
        // rejects that end index. For "Method: push", only "Method" is made bold.
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            content.indexOf(":"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvTitle.text = spannableString
    }

    override fun initEvent() {
        mBinding.tvConfirm.setOnClickListener {
            trackEvent("btn_confirm")
            // Ask for confirmation once when survey notifications are left unchecked
            if (mBinding.cbSurveyPush.isChecked || confirmPopup != null)
                initNotificationSetting(
                    mBinding.cbSurveyPush.isChecked,
                    mBinding.cbOthersPush.isChecked
                )
            else
                showConfirmationPopup()
        }
    }

    override fun negative() {
        trackEvent("Consent for Notification Setting dialog_btn_no", true)
        // The "no" answer turns both notification types back on before saving, whatever was
        // checked before.
        mBinding.cbSurveyPush.isChecked = true
        mBinding.cbOthersPush.isChecked = true
        confirmPopup?.dismiss()
        initNotificationSetting(
            mBinding.cbSurveyPush.isChecked,
            mBinding.cbOthersPush.isChecked
        )
    }

    override fun positive() {
        trackEvent("Consent for Notification Setting dialog_btn_yes", true)
        confirmPopup?.dismiss()
        initNotificationSetting(
            mBinding.cbSurveyPush.isChecked,
            mBinding.cbOthersPush.isChecked
        )
    }

    private fun initNotificationSetting(
        surveyNotifiable: Boolean,
        otherMarketingNotifiable: Boolean
    ) {
        val flow = viewmodel.initNotificationSetting(surveyNotifiable, otherMarketingNotifiable)
        lifecycleScope.launch {
            // Collection is tied to the CREATED state, so it stops when the activity is destroyed.
            // Each confirm tap starts another collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                        }

                        is ResponseResult.Error -> {
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            // Only a successful save reports login success and closes the screen.
                            // Errors leave the user here to retry.
                            ServiceManager.accountService.notifyLoginSuccess(false)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun showConfirmationPopup() {
        // The popup is built at most once, so a non-null confirmPopup also records that the user
        // has already been asked. The confirm button relies on this to skip the question on a
        // second tap.
        if (confirmPopup == null) {
            confirmPopup = NotiConfirmationPopup(this, R.layout.popup_consent_noti_confirmation)
            confirmPopup?.setOnClickButtonListener(this)
            XPopup.Builder(this).moveUpToKeyboard(true).autoDismiss(false).asCustom(confirmPopup)
            confirmPopup?.show()
        }
    }
}
