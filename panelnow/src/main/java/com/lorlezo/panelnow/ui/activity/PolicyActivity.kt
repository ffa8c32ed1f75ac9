package com.lorlezo.panelnow.ui.activity

import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityPolicyBinding
import com.lorlezo.shared.base.BaseActivity

/**
 * Privacy policy in a WebView: the policy page of the site (domain_panelsite + "/privacy-policy").
 * The route's "pageName" parameter is written straight into pageName's field, which is why it is
 * lateinit; without that parameter the screen's events go under "Privacy policy".
 */
class PolicyActivity : BaseActivity<ActivityPolicyBinding>() {
    override lateinit var pageName: String

    init {
        pageName = "Privacy policy"
    }

    override val binding: ActivityPolicyBinding
        get() = ActivityPolicyBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.webView.loadUrl(getString(R.string.domain_panelsite) + "/privacy-policy")
    }
}
