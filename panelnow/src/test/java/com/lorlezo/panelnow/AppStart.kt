package com.lorlezo.panelnow

import android.app.Activity
import android.os.Looper
import com.lorlezo.panelnow.di.PanelNowModule
import com.lorlezo.panelnow.ui.activity.SplashActivity
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.di.MainModule
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.LoginRepository
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.LoginViewModel
import com.therouter.setContext
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import java.util.concurrent.TimeUnit

/**
 * Starts the Panel Now app from its launcher, as tests and the start runner need it: the stand-in server, the
 * splash with the real PanelnowApp, then the screens the app opens by itself. Logged in goes through the app's own
 * sign-in call and keeps the token where the login screen keeps it.
 */
object AppStart {
    const val PORT = 18080
    const val MOBILE = "01012345678"
    const val PASSWORD = "Panel1234"

    /** From the launcher with no one signed in: the app rests on /index. */
    fun loggedOut(): Activity {
        prepare()
        ServiceManager.accountService.notifyLogout()
        Preference.clearData()
        return launch()
    }

    /** Signs in (the seed's test account by default) as the login screen does, then starts from the launcher. */
    fun loggedIn(mobile: String = MOBILE, password: String = PASSWORD): Activity {
        prepare()
        signIn(mobile, password)
        return launch()
    }

    /** The login screen's sign-in: the app's call to the server, the token kept where the screen keeps it. */
    fun signIn(mobile: String = MOBILE, password: String = PASSWORD) {
        val service = MainModule().provideService(PanelNowModule().provideServiceGenerator())
        val state = LoginViewModel(LoginRepository(service)).loginByMobile(mobile, password, "test-device", true)
        waitUntil { state.value !is ResponseResult.Loading }
        val result = state.value as? ResponseResult.Success
            ?: throw AssertionError("sign-in refused: ${(state.value as ResponseResult.Error).exception.code}")
        Preference.put("x-authorization", (result.data as SignInResult).authorization_token)
        ServiceManager.accountService.notifyLoginSuccess(false)
    }

    /** The splash, its 3 s, then each screen the app starts, until it starts no more. */
    fun launch(): Activity {
        // not drawn: its splash screen keeps itself up by refusing every frame until the splash finishes
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return follow(splash)
    }

    /** Opens the screens that the app started since [from] (the last one it started is resumed and returned). */
    fun follow(from: Activity): Activity {
        var current = from
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(current).nextStartedActivity ?: return current
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    /** Runs the main looper (network answers arrive on it) until [condition] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out after $timeoutMs ms")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun prepare() {
        StandInServer.start(PORT)
        // one process per test on a device; here TheRouter (started once per JVM) gets this test's application
        setContext(RuntimeEnvironment.getApplication())
    }
}
