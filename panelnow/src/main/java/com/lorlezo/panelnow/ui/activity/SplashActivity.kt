/*
 * Customizes the shared splash screen: it shows this module's splash image and routes the base
 * class's toLogin step to SignupActivity, finishing itself so it leaves the back stack.
 */
package com.lorlezo.panelnow.ui.activity

import android.annotation.SuppressLint
import com.lorlezo.panelnow.R
import com.lorlezo.shared.http.openActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : com.lorlezo.shared.SplashActivity() {
    override fun initView() {
        bind.bgSplash.setImageResource(R.drawable.splash)
    }

    override fun toLogin() {
        openActivity(this, SignupActivity::class.java)
        finish()
    }
}
