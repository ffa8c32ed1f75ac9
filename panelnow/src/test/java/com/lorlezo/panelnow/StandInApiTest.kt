package com.lorlezo.panelnow

import android.os.Looper
import com.lorlezo.panelnow.di.PanelNowModule
import com.lorlezo.shared.Config
import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.di.MainModule
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.ExchangeConfirmRepository
import com.lorlezo.shared.repository.LoginRepository
import com.lorlezo.shared.repository.MainRepository
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel
import com.lorlezo.shared.viewmodel.LoginViewModel
import com.lorlezo.shared.viewmodel.MainViewModel
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * The app's own calls (its view models and repositories, over the ServiceGenerator that PanelNowModule builds from
 * the base URL setting) against the stand-in API server: sign-in, and exchange orders that spend points.
 */
@RunWith(RobolectricTestRunner::class)
class StandInApiTest {
    private lateinit var service: MainService

    @Before
    fun start() {
        StandInServer.start(18080)
        // as PanelnowApp.onCreate sets it: the client id is also the key of cipher_password
        Config.clientId = "YOUR_CLIENT_ID"
        service = MainModule().provideService(PanelNowModule().provideServiceGenerator())
    }

    /** Lets the main looper run until the call has answered. */
    private fun <T> await(state: StateFlow<ResponseResult<T>>): ResponseResult<T> {
        val deadline = System.currentTimeMillis() + 20_000
        while (state.value is ResponseResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    private fun signIn(mobile: String, password: String): ResponseResult<*> =
        await(LoginViewModel(LoginRepository(service)).loginByMobile(mobile, password, "test-device", true))

    @Test
    fun signInWithThePasswordGivesATokenThatReadsTheAccount() {
        val result = signIn("01012345678", "Panel1234") as ResponseResult.Success
        assertEquals(201000, result.meta.code)
        val token = (result.data as com.lorlezo.shared.data.SignInResult).authorization_token!!

        Preference.put("x-authorization", token)
        val user = await(MainViewModel(MainRepository(service)).getUserPoint()) as ResponseResult.Success
        assertEquals("paneltester", (user.data as Map<*, *>)["user_name"])
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheCodeTheLoginScreenHandles() {
        val result = signIn("01012345678", "Wrong1234") as ResponseResult.Error
        assertEquals(403008, result.exception.code)
    }

    @Test
    fun anOrderSpendsThePointsAndOneBeyondTheBalanceIsRefused() {
        val account = StandInServer.state().addAccount("orders@example.com", "01033334444", "Order1234", 10_000)
        val signIn = signIn("01033334444", "Order1234") as ResponseResult.Success
        Preference.put("x-authorization", (signIn.data as com.lorlezo.shared.data.SignInResult).authorization_token)
        val viewModel = ExchangeConfirmViewModel(ExchangeConfirmRepository(service))
        val reauth = await(viewModel.sharedReAuth(mapOf("mobile" to "01033334444"))) as ResponseResult.Success
        Preference.put("x-reauthorization", reauth.data!!.authorization_token)

        val order = await(viewModel.exchangeOrder("item-coffee", 2)) as ResponseResult.Success
        assertEquals(2, order.data!!.quantity)
        assertEquals(1_000, account.points)

        val refused = await(viewModel.exchangeOrder("item-coffee", 1)) as ResponseResult.Error
        assertEquals(400153, refused.exception.code)
        assertEquals(1_000, account.points)
        assertTrue(StandInServer.state().orders(account).size == 1)
    }
}
