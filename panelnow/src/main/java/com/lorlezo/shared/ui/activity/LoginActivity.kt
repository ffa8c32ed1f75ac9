/*
 * Hosts login pages in a view pager, with the fragments supplied by a subclass through
 * getFragments. The base version supplies none. While the activity is alive, it listens on
 * ChannelScope for ResetPasswordEvent under its class's simple name and shows a toast. onDestroy
 * removes the listener with the same key.
 */
package com.lorlezo.shared.ui.activity

import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.ResetPasswordEvent
import com.lorlezo.shared.databinding.ActivityLoginBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ui.adapter.PagerAdapter
import com.gyf.immersionbar.ImmersionBar

open class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    open fun getFragments(): List<BaseFragment<*>> {
        return emptyList()
    }

    override val pageName get() = ""

    override val binding get() = ActivityLoginBinding.inflate(layoutInflater)

    override fun initEvent() {
        ChannelScope.register(
            javaClass.simpleName,
            clazz = ResetPasswordEvent::class.java
        ) {
            showToast(R.string.password_reset_done_title)
        }
        mBinding.navigationToolbar.setOnChildClickListener(this@LoginActivity)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding()
        val fragments=getFragments()
        mBinding.vp.adapter = PagerAdapter(supportFragmentManager, fragments)
        // Setting the limit to the fragment count keeps every page created instead of rebuilding
        // pages while swiping.
        mBinding.vp.offscreenPageLimit = fragments.size
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key must equal the simpleName used in register for this listener to be removed.
        ChannelScope.unregister(javaClass.simpleName)
    }

}
