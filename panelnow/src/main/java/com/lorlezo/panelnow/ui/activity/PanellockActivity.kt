/*
 * Shows a screen whose button tracks a tap and calls BuzzScreenHost.launchClient. Its toolbar and
 * status bar change style with the scroll position. Below 50 pixels of vertical scroll the bar is
 * transparent with a black back icon. From 50 up it is white with a colored back icon.
 */
package com.lorlezo.panelnow.ui.activity

import com.blankj.utilcode.util.BarUtils
import com.zenvitec.buzzscreen.extension.BuzzScreenHost
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityPanellockBinding
import com.lorlezo.shared.ext.getColor
import com.gyf.immersionbar.ImmersionBar

class PanellockActivity : com.lorlezo.shared.base.BaseActivity<ActivityPanellockBinding>() {
    override val pageName: String
        get() = "Panellock"

    override fun initEvent() {
        mBinding.tvConnectPanellock.setOnClickListener {
            trackEvent("btn_panellock")
            BuzzScreenHost.launchClient()
        }

        // Runs on every scroll change and re-inits ImmersionBar each time, e.g. scrollY 49 takes
        // the transparent branch and 50 the white one.
        mBinding.nestedScrollView.setOnXScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < 50) {
                ImmersionBar.with(this@PanellockActivity)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(
                    resources.getColor(
                        android.R.color.transparent
                    )
                )
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_black)
            } else {
                ImmersionBar.with(this@PanellockActivity)
                    .statusBarColor(R.color.colorWhite)
                    .statusBarDarkFont(true)
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(
                    resources.getColor(
                        R.color.colorWhite
                    )
                )
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_color)
            }

            // Passes true exactly when scrollY is below 50, matching the transparent branch above.
            mBinding.navigationToolbar.switchStatus(!(scrollY >= 50))

        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView() {
        // Sets the status bar to white at startup, while initImmersionBar only sets dark status
        // bar text.
        BarUtils.setStatusBarColor(this, R.color.colorWhite.getColor())
        mBinding.navigationToolbar.setOnChildClickListener(this)
    }

    /**
     * Each read of this getter inflates a new binding.
     */
    override val binding: ActivityPanellockBinding get() {
        return ActivityPanellockBinding.inflate(layoutInflater)
    }
}
