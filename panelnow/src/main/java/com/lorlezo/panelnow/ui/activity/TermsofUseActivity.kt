package com.lorlezo.panelnow.ui.activity

import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityTermsofUseBinding
import com.lorlezo.shared.base.BaseActivity

/**
 * Terms of use in a WebView: the terms page of the site (domain_panelsite + "/terms-of-use"),
 * opened from settings and from the sign-up agreement texts with the opener's page name as page_name.
 */
class TermsofUseActivity : BaseActivity<ActivityTermsofUseBinding>() {
    @JvmField
    var page_name: String? = null

    override val binding: ActivityTermsofUseBinding
        get() = ActivityTermsofUseBinding.inflate(layoutInflater)

    override val pageName: String
        get() = "Terms of use"

    override fun initView() {
        if (page_name == null) page_name = intent.getStringExtra("page_name")
        mBinding.webView.loadUrl(getString(R.string.domain_panelsite) + "/terms-of-use")
    }
}
