package com.lorlezo.panelnow

import com.lorlezo.panelnow.ui.activity.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher with the real PanelnowApp: its onCreate runs through, the splash shows its image. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun theSplashStartsWithThePanelnowApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(splash.application is PanelnowApp)
        assertNotNull(splash.bind.bgSplash.drawable)
    }
}
