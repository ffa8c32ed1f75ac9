/*
 * Shows a forced-upgrade screen whose only action is opening this app's store listing. The button
 * click logs an event and then opens the listing with the market scheme, falling back to the Play
 * Store web page when nothing handles that scheme. Back presses are ignored, so the user cannot
 * leave the screen that way.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityUpdateVersionBinding
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.ext.getColor

class UpdateVersionActivity : BaseActivity<ActivityUpdateVersionBinding>() {

    override val binding: ActivityUpdateVersionBinding get() {
        return ActivityUpdateVersionBinding.inflate(layoutInflater)
    }

    override val pageName: String get() {
        return "force_upgrade"
    }

    override fun initView() {
        setStateBarColor(R.color.colorWhite.getColor())
        applyBotPadding(R.id.btn_update)
    }

    private fun openMarket(appPackageName: String) {
        // An empty package name opens nothing.
        if (TextUtils.isEmpty(appPackageName)) return
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    override fun initEvent() {
        mBinding.btnUpdate.setOnClickListener {
            trackEvent("force_update_btn")
            // packageName is this app's own, so the listing shown is for this app.
            openMarket(packageName)
        }
    }

    // Back navigation is disabled on the forced update screen.
    override fun onBackPressed() {

    }
}
