/*
 * Adapts the shared password login screen. On Android 15 and newer, it grows the login button by
 * the bottom navigation-bar inset. It also relabels the identity field for mobile or email,
 * underlines the forgot-password text, and inflates a stub that holds Kakao and Facebook icons.
 * Icon taps are debounced, tracked, and posted on ChannelScope as an SNSLoginEvent. Login clicks
 * first pass through the base class, and then the trimmed account is sent to mobile login or email
 * login.
 */
package com.lorlezo.panelnow.ui.fragment

import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.lorlezo.panelnow.R
import com.lorlezo.shared.Config
import com.lorlezo.shared.data.SNSLoginEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ui.fragment.LoginByPasswordFragment
import com.lorlezo.shared.util.AntiShakeUtils
import com.lorlezo.shared.util.isEmail
import com.lorlezo.shared.util.isMobile

class PNLoginByPasswordFragment : LoginByPasswordFragment() {
    override fun initView() {
        super.initView()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val btnLogin = mBinding.btnLogin
            // The listener runs on every inset dispatch and sets the height from the fixed
            // dimension each time, so repeated calls do not keep adding to the height.
            ViewCompat.setOnApplyWindowInsetsListener(btnLogin) { v, insets ->
                val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // 获取原始高度（56dp）+ Inset 值
                val originalHeight = resources.getDimensionPixelSize(com.lorlezo.shared.R.dimen.dp_56)
                // For example, a 168px base height plus a 48px navigation bar gives 216px.
                val newHeight = originalHeight + navBarInsets.bottom
                v.layoutParams = v.layoutParams.apply {
                    height = newHeight
                }
                // The bottom padding equals the added height, so the button's content stays in the
                // original area above the navigation bar.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBarInsets.bottom)
                insets
            }
        }

        // This must be set before onClick, because the isMobile check there reads it.
        mobileRegex = Config.mobileRegex
        mBinding.tvForgotPassword.paintFlags = mBinding.tvForgotPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvIdentity.text = getString(R.string.label_mobile_or_email)
        mBinding.etIdentity.hint = getString(R.string.label_mobile_or_email)
        // The stub needs its layout resource before inflate is called, and the icon lookups below
        // search the inflated root.
        mBinding.viewStub.layoutResource = R.layout.viewstub_login
        val root = mBinding.viewStub.inflate()
        root.findViewById<ImageView>(R.id.iv_kakao).setOnClickListener {
            // Rapid repeat taps are dropped before tracking or posting, so one tap sends only one
            // event.
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            trackEvent("ic_kakao")
            // Kakao posts 0 and Facebook posts 1, so whoever receives the event tells the icons
            // apart by this number.
            ChannelScope.post(SNSLoginEvent(0))
        }
        root.findViewById<ImageView>(R.id.iv_facebook).setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            trackEvent("ic_facebook")
            ChannelScope.post(SNSLoginEvent(1))
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_login -> {
                trackEvent("btn_signin")
                val account = mBinding.etIdentity.text.toString().trim()
                val password = mBinding.editPassword.getText()
                // The mobile check runs first, so an account that passes both checks goes to
                // mobile login.
                if (account.isMobile(mobileRegex)) {
                    loginByMobile(account, password, androidID, true)
                } else if (account.isEmail()) {
                    loginByEmail(account, password, androidID, true)
                } else {
                    // When the account is neither a mobile number nor an email, no login is
                    // attempted, and the dialog's close action does nothing more.
                    showDialog(R.string.error_field_signin_failure, R.string.label_close) { }
                }
            }
        }
    }
}
