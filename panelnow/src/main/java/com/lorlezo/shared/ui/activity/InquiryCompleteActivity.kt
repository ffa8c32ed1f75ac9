/*
 * Confirms that an inquiry was sent and shows the email in a two-line subtitle. The close button
 * and system back both go to the home route through onBack.
 */
package com.lorlezo.shared.ui.activity

import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityInquiryCompleteBinding
import com.therouter.TheRouter
import kotlin.jvm.JvmField

class InquiryCompleteActivity : BaseActivity<ActivityInquiryCompleteBinding>() {
    override val binding: ActivityInquiryCompleteBinding get() {
        return ActivityInquiryCompleteBinding.inflate(layoutInflater)
    }

    override val pageName: String get() {
        return "inquiry_complete"
    }

    @JvmField
    var email: String? = null
    override fun initView() {
        // The first string resource is formatted with email, and the second follows it after a
        // newline.
        mBinding.tvSubtitle.text =
            "${getString(R.string.Inquiry_complete_subtitle_1, email)}\n${
                getString(R.string.Inquiry_complete_subtitle_2)}"

        applyTopPadding()
        applyBotPadding(R.id.btn_close)
    }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.btnClose.setOnClickListener {
            trackEvent("button_home")
            onBack()
        }
    }

    override fun onBack() {
        TheRouter.build("/home").navigation()
    }

    /**
     * This override does not call super, so system back runs onBack and navigates home instead of
     * finishing the activity.
     */
    override fun onBackPressed() {
        onBack()
    }
}
