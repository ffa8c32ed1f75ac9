/*
 * Base launch activity that subclasses finish by supplying initView. onCreate installs the system
 * splash, binds the layout, registers with ActivityCollector, then runs initView and initEvent in
 * that order. initEvent's three-second timer routes to "/home/proxy" through TheRouter and
 * finishes; onDestroy cancels it and unregisters.
 */
package com.lorlezo.shared

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.lorlezo.shared.databinding.ActivitySplashBinding
import com.lorlezo.shared.util.ActivityCollector
import com.therouter.TheRouter
import com.therouter.router.Navigator

@SuppressLint("CustomSplashScreen")
abstract class SplashActivity : Activity() {

    lateinit var bind: ActivitySplashBinding

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen runs before super.onCreate, as the androidx splash library expects.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        bind = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(bind.root)
        ActivityCollector.addActivity(this)

        // The condition is always true, so the system splash stays drawn over this layout until
        // the activity goes away.
        splashScreen.setKeepOnScreenCondition {
            true
        }

        initView()

        initEvent()
    }

    fun initEvent() {
        // Counts 3000 ms in 1000 ms ticks; onTick is empty, so only onFinish acts, about three
        // seconds after start.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                TheRouter.build("/home/proxy").navigation(this@SplashActivity)
                finish()
            }
        }.start()
    }

    abstract fun initView()

    abstract fun toLogin()

    override fun onDestroy() {
        // Cancelling here stops a pending onFinish from navigating out of an activity that is
        // already destroyed.
        timer?.cancel()
        timer = null
        super.onDestroy()
        ActivityCollector.removeActivity(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Set again on each regained focus, because the system clears the hide-navigation flags
        // after user interaction.
        if (hasFocus) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
