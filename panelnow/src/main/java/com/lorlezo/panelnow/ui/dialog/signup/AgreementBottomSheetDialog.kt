/*
 * Shows a bottom-sheet dialog of seven signup consent checkboxes plus an "agree to all" box, and
 * calls mAgreeClick before dismissing when the agree button is pressed. The button is enabled only
 * while boxes 1 to 5 are all checked, and boxes 6 and 7 feed two notification flags on the shared
 * SignupNavViewModel. Checkbox and text labels hold one anchor-tag string resource each, which is
 * stripped to plain text with the link words underlined, tinted and clickable. A link tap inside a
 * checkbox label stores the box's state in mCacheCb, so the click listener that follows can undo
 * the toggle that the tap also causes.
 */
package com.lorlezo.panelnow.ui.dialog.signup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.DialogSignupAgreementBinding
import com.lorlezo.panelnow.ui.activity.PdfActivity
import com.lorlezo.panelnow.ui.activity.TermsofUseActivity
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.ext.getString
import com.lorlezo.shared.ext.setVisible
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.traceroute.trackEvent
import com.lorlezo.shared.util.LOG
import com.therouter.TheRouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Every dependency comes through the constructor: the context is used for inflation and for
 * starting activities, the view model receives consent flags, and mAgreeClick runs once when the
 * agree button is pressed.
 */
@TrackName(name = "Identification form - Agreement pop up")
class AgreementBottomSheetDialog(
    private val mContext: Context,
    private val mViewModel: SignupNavViewModel,
    private val mAgreeClick: () -> Unit,
) : BottomSheetDialog(mContext) {

    /**
     * Assigned in onCreate before initView runs, so no listener or helper may touch it before the
     * dialog is created.
     */
    private lateinit var mBinding: DialogSignupAgreementBinding

    /**
     * The content view is set and wired first so that the design bottom-sheet container exists
     * when it is looked up and restyled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = DialogSignupAgreementBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mBinding.root)
        initView()
        val bottomSheet = delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // A transparent container leaves only the inflated layout's own background visible.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        setCanceledOnTouchOutside(true)
        // Opens fully expanded instead of at the peek height; if the container is not found,
        // behavior stays null and the sheet keeps its default state.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        super.onCreate(savedInstanceState)
    }

    /**
     * Setting isChecked in code does not fire the boxes' OnClickListeners, so per-box tracking and
     * the view-model updates in those listeners are skipped here; the caller sets the flags
     * itself.
     */
    private fun allAgree(isChecked: Boolean) {
        mBinding.agree1Cb.isChecked = isChecked
        mBinding.agree2Cb.isChecked = isChecked
        mBinding.agree3Cb.isChecked = isChecked
        mBinding.agree4Cb.isChecked = isChecked
        mBinding.agree5Cb.isChecked = isChecked
        mBinding.agree6Cb.isChecked = isChecked
        mBinding.agree7Cb.isChecked = isChecked
    }

    private fun initView() {
        mBinding.agreeAllCb.setOnClickListener {
            // The event is sent only when the box becomes checked, so its is_checked value is
            // always "true".
            if (mBinding.agreeAllCb.isChecked)
                trackEvent("ic_checkbox_all", mapOf("is_checked" to mBinding.agreeAllCb.isChecked.toString()))

            allAgree(mBinding.agreeAllCb.isChecked)
            mBinding.agreeBtn.isEnabled = isAllAgree()
            // Checking or unchecking "all" overwrites both notification flags that boxes 6 and 7
            // otherwise set one at a time.
            mViewModel.mSurveyNotifiable = mBinding.agreeAllCb.isChecked
            mViewModel.otherMarketingNotifiable = mBinding.agreeAllCb.isChecked
        }

        mBinding.agree1Cb.setHighlightColor(0)
        mBinding.agree1Cb.setOnClickListener {
            LOG.I("123", "agree1Cb clicked")
            // A non-null mCacheCb means this click came from a link tap in the label; restoring
            // the cached state undoes the toggle, and clearing the cache lets the next real tap
            // toggle normally.
            if (mCacheCb != null) {
                mBinding.agree1Cb.isChecked = mCacheCb!!
                mCacheCb = null
            } else {
                if (mBinding.agree1Cb.isChecked)
                    trackEvent("consent_1", mapOf("is_checked" to mBinding.agree1Cb.isChecked.toString()))
            }
            mBinding.agreeBtn.isEnabled = isAllAgree()
        }
        mBinding.agree2Cb.setHighlightColor(0)
        mBinding.agree2Cb.setOnClickListener {
            if (mCacheCb != null) {
                mBinding.agree2Cb.isChecked = mCacheCb!!
                mCacheCb = null
            } else {
                if (mBinding.agree2Cb.isChecked)
                    trackEvent("consent_2", mapOf("is_checked" to mBinding.agree2Cb.isChecked.toString()))
            }
            mBinding.agreeBtn.isEnabled = isAllAgree()
        }
        // Box 3 gets no link text below, so it needs no cache handling.
        mBinding.agree3Cb.setOnClickListener {
            if (mBinding.agree3Cb.isChecked)
                trackEvent("consent_3", mapOf("is_checked" to mBinding.agree3Cb.isChecked.toString()))

            mBinding.agreeBtn.isEnabled = isAllAgree()
        }
        mBinding.agree4Cb.setHighlightColor(0)
        mBinding.agree4Cb.setOnClickListener {
            if (mCacheCb != null) {
                mBinding.agree4Cb.isChecked = mCacheCb!!
                mCacheCb = null
            } else {
                if (mBinding.agree4Cb.isChecked)
                    trackEvent("consent_4", mapOf("is_checked" to mBinding.agree4Cb.isChecked.toString()))
            }
            mBinding.agreeBtn.isEnabled = isAllAgree()
        }

        mBinding.agree5Cb.setOnClickListener {
            if (mBinding.agree5Cb.isChecked)
                trackEvent("consent_5", mapOf("is_checked" to mBinding.agree5Cb.isChecked.toString()))

            mBinding.agreeBtn.isEnabled = isAllAgree()
        }

        mBinding.agree6Cb.setOnClickListener {
            if (mBinding.agree6Cb.isChecked)
                trackEvent("consent_6", mapOf("is_checked" to mBinding.agree6Cb.isChecked.toString()))

            mBinding.agreeBtn.isEnabled = isAllAgree()
            // Box 6 is optional: it changes the survey flag but never affects isAllAgree.
            mViewModel.mSurveyNotifiable = mBinding.agree6Cb.isChecked
        }

        mBinding.agree7Cb.setOnClickListener {
            // Running this before the restore below does not change the result, because isAllAgree
            // does not read box 7.
            mBinding.agreeBtn.isEnabled = isAllAgree()
            if (mCacheCb != null) {
                mBinding.agree7Cb.isChecked = mCacheCb!!
                mCacheCb = null
            } else {
                if (mBinding.agree7Cb.isChecked)
                    trackEvent("consent_7", mapOf("is_checked" to mBinding.agree7Cb.isChecked.toString()))
            }
            mViewModel.otherMarketingNotifiable = mBinding.agree7Cb.isChecked
        }
        // This box works as an expander: its checked state shows or hides the group of
        // sub-agreement texts for item 5.
        mBinding.agree5BtnCb.setOnClickListener {
            trackEvent(if (mBinding.agree5BtnCb.isChecked) "ic_arrow_circle_down_filled" else "ic_arrow_circle_up_filled")
            mBinding.agree5Ll.setVisible(mBinding.agree5BtnCb.isChecked)
        }

        // Each path string passed here must match a when branch in buildSpannableString character
        // for character, including the dash characters, or the tap falls into the else branch and
        // is routed as a web URL.
        mBinding.agree1Cb.text =
            getString(R.string.panelnow_signup_agree_1).convertHref2SpannableString("/terms–of–use")
        mBinding.agree1Cb.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mBinding.agree2Cb.text =
            getString(R.string.panelnow_signup_agree_2).convertHref2SpannableString("/info–agreement")
        mBinding.agree2Cb.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mBinding.agree4Cb.text =
            getString(R.string.panelnow_signup_agree_4).convertHref2SpannableString("/cross–border")
        mBinding.agree4Cb.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        // Full URLs go to the else branch, where mLinkSubMap picks the tracking name and the
        // router opens the page.
        mBinding.agree51Tv.text =
            getString(R.string.panelnow_signup_agree_5_1).convertHref2SpannableString("https://pcc.siren24.com/pcc_V3/agree_privacy_v2.html")
        mBinding.agree51Tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mBinding.agree52Tv.text =
            getString(R.string.panelnow_signup_agree_5_2).convertHref2SpannableString("https://pcc.siren24.com/pcc_V3/agree_identify_v2.html")
        mBinding.agree52Tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mBinding.agree53Tv.text =
            getString(R.string.panelnow_signup_agree_5_3).convertHref2SpannableString("https://pcc.siren24.com/pcc_V3/pcc_telecom_v2.html")
        mBinding.agree53Tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mBinding.agree54Tv.text =
            getString(R.string.panelnow_signup_agree_5_4).convertHref2SpannableString("https://pcc.siren24.com/pcc_V3/agree_service_v2.html")
        mBinding.agree54Tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        mBinding.agree55Tv.text =
            getString(R.string.panelnow_signup_agree_5_5).convertHref2SpannableString("https://pcc.siren24.com/pcc_V3/agree_mvno_v2.html")
        mBinding.agree55Tv.movementMethod = android.text.method.LinkMovementMethod.getInstance()

        mBinding.agree7Cb.setHighlightColor(0)
        mBinding.agree7Cb.text =
            getString(R.string.panelnow_signup_agree_7).convertHref2SpannableString("/marketing–notice")
        mBinding.agree7Cb.movementMethod = android.text.method.LinkMovementMethod.getInstance()

        // agreeBtn
        mBinding.agreeBtn.setOnClickListener {
            // The callback runs before dismiss, so it sees the view model after all flag updates.
            mAgreeClick()
            dismiss()
        }
    }

    /**
     * Holds a checkbox's state from just before a link tap; read and cleared by the next click
     * listener on boxes 1, 2, 4 or 7.
     */
    private var mCacheCb: Boolean? = null
    private fun String.convertHref2SpannableString(url: String): SpannableString {
        val htmlString = this
        getHtmlStringAndHref(htmlString).let { (htmlString, href) ->
            val index = htmlString.indexOf(href).coerceAtLeast(0)
            return buildSpannableString(htmlString, index, index + href.length, url)
        }
    }

    /**
     * Applies underline, theme colour and a click handler over [start, end); the click range
     * begins at 1 when start is 0, so a link at the very start has a first character that is
     * styled but not clickable.
     */
    private fun buildSpannableString(
        htmlString: String,
        start: Int,
        end: Int,
        url: String,
    ): SpannableString {
        val spannableString = SpannableString(htmlString)
        spannableString.setSpan(
            android.text.style.UnderlineSpan(),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.colorTheme)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The code expects LinkMovementMethod to call this onClick before the checkbox's own click
        // listener runs, so isChecked still holds the pre-tap state when it is cached.
        spannableString.setSpan(
            object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) {
                    LOG.I("123", "onClick url = $url start=$start end=$end")
                    (widget as? CheckBox)?.let {
                        LOG.I("123", "isChecked=${it.isChecked}")
                        // Only views that are CheckBox instances get cached; taps in other widgets
                        // leave mCacheCb untouched.
                        mCacheCb = it.isChecked
                    }
                    when (url) {
                        "/terms–of–use" -> {
                            this@AgreementBottomSheetDialog.trackEvent("terms")
                            mContext.run {
                                val intent = Intent(mContext, TermsofUseActivity::class.java)
                                startActivity(intent)
                            }
                        }

                        "/info–agreement" -> {
                            this@AgreementBottomSheetDialog.trackEvent("policy")
                            val intent = Intent(mContext, PdfActivity::class.java).apply {
                                putExtra(
                                    "key_url",
                                    "https://files.example/assets/info-agreement-20231101.pdf"
                                )
                            }
                            mContext.startActivity(intent)
                        }

                        "/cross–border" -> {
                            this@AgreementBottomSheetDialog.trackEvent("overseas_transfer_information")
                            val intent = Intent(mContext, PdfActivity::class.java).apply {
                                putExtra(
                                    "key_url",
                                    "https://files.example/assets/cross-border.pdf"
                                )
                            }
                            mContext.startActivity(intent)
                        }

                        "/marketing–notice" -> {
                            this@AgreementBottomSheetDialog.trackEvent("marketing_notice")
                            val intent = Intent(mContext, PdfActivity::class.java).apply {
                                putExtra(
                                    "key_url",
                                    "https://files.example/assets/marketing-notice.pdf"
                                )
                            }
                            mContext.startActivity(intent)
                        }

                        else -> {
                            // URLs missing from mLinkSubMap are tracked as link_sub_5_1.
                            this@AgreementBottomSheetDialog.trackEvent(mLinkSubMap[url] ?: "link_sub_5_1")
                            TheRouter.build("/share/aty/web")
                                .withString("key_url", url).navigation(context)
                        }
                    }
                }
            },
            if (start == 0) 1 else start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
    /**
     * Maps each item-5 sub-agreement URL to the event name used when that link is tapped.
     */
    private val mLinkSubMap  = mapOf(
        "https://pcc.siren24.com/pcc_V3/agree_privacy_v2.html" to "link_sub_5_1",
        "https://pcc.siren24.com/pcc_V3/agree_identify_v2.html" to "link_sub_5_2",
        "https://pcc.siren24.com/pcc_V3/pcc_telecom_v2.html" to "link_sub_5_3",
        "https://pcc.siren24.com/pcc_V3/agree_service_v2.html" to "link_sub_5_4",
        "https://pcc.siren24.com/pcc_V3/agree_mvno_v2.html" to "link_sub_5_5",
    )

    // 去掉<a>标签，返回纯文本和<a>标签里的链接文字
    private fun getHtmlStringAndHref(htmlString: String): Pair<String, String> {
        // For "Read <a href="t">Terms</a>." the first ">" is at 16 and "</a>" at 22, which gives
        // the content "Terms"; the tag runs from 5 to 26 and is replaced, so the result is ("Read
        // Terms.", "Terms"). The string needs an "<a" tag, a closing "</a>" and no ">" before the
        // tag, or substring throws or picks the wrong text.
        val startTagIndex = htmlString.indexOf(">") + 1
        val endTagIndex = htmlString.indexOf("</a>")
        return htmlString.substring(startTagIndex, endTagIndex).let { contentString ->
            val startIndex = htmlString.indexOf("<a")
            val endIndex = htmlString.indexOf("</a>") + 4
            val htmlTag = htmlString.substring(startIndex, endIndex)
            Pair(htmlString.replace(htmlTag, contentString), contentString)
        }
    }

    /**
     * Only boxes 1 to 5 are required; 6 and 7 stay optional and change only the view-model flags.
     */
    private fun isAllAgree(): Boolean {
        return mBinding.agree1Cb.isChecked && mBinding.agree2Cb.isChecked && mBinding.agree3Cb.isChecked && mBinding.agree4Cb.isChecked && mBinding.agree5Cb.isChecked
    }
}
