/*
 * Checks routing in the real PanelnowApp under Robolectric. Each test starts from AppStart logged
 * out or logged in, navigates with TheRouter by path or builds a screen directly, and asserts
 * which activity results, which extras it received, or what it shows from StandInServer's account
 * data.
 */
package com.lorlezo.panelnow

import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.ui.activity.SettingActivity
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/**
 * Routing from the launcher with the real PanelnowApp: the login gate on /home/proxy, Autowired extras and the
 * home screen logged in against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    @Test
    fun loggedOutTheSplashEndsOnTheIndexScreen() {
        val index = AppStart.loggedOut()
        assertTrue(index is SignupActivity)
        assertTrue(index.application is PanelnowApp)
    }

    @Test
    fun loggedInTheSplashEndsOnHomeShowingThePointsFromTheServer() {
        val home = AppStart.loggedIn() as MainActivity
        // The expected text is the server's point total formatted with addComma. waitUntil keeps
        // polling because the screen fills it in only after loading.
        val points = StandInServer.state().account(AppStart.MOBILE).points.addComma()
        AppStart.waitUntil { home.mBinding.tvPoint.text.toString() == points }
        assertEquals(5, home.mBinding.vp.adapter!!.itemCount)
    }

    @Test
    fun theLoginGateSendsHomeToTheIndexAndResumesItAfterLogin() {
        val index = AppStart.loggedOut()
        // /home is requested while logged out. AppStart.follow reads back the screen that actually
        // started, which must be the index screen rather than MainActivity.
        TheRouter.build("/home").navigation(index)
        val login = AppStart.follow(index)
        assertTrue(login is SignupActivity)

        AppStart.signIn()
        assertTrue(AppStart.follow(login) is MainActivity)
    }

    @Test
    fun autowiredExtrasArriveOnTheScreen() {
        val home = AppStart.loggedIn()
        TheRouter.build("/home").withInt("primary_fragment", 1).withInt("secondary_fragment", 2).navigation(home)
        val opened = AppStart.follow(home) as MainActivity
        assertEquals(1, opened.primary_fragment)
        assertEquals(2, opened.secondary_fragment)
        assertEquals(R.id.quickpoll, opened.mBinding.navi.selectedItemId)
    }

    @Test
    fun aSharedScreenGetsItsViewModelFromTheAppsComponent() {
        AppStart.loggedIn()
        // The status is set on the server before the settings screen is built, so the switch can
        // only end up checked if the screen reads that status through its view model.
        StandInServer.state().account(AppStart.MOBILE).intageStatus = "ACTIVE"
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        AppStart.waitUntil { settings.mBinding.switchBtn.isChecked }
    }
}
