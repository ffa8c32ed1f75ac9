package com.lorlezo.panelnow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.LoginRepository
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.LoginViewModel
import com.therouter.TheRouter
import com.therouter.setContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lorlezo.panelnow.di.PanelNowModule
import com.lorlezo.shared.api.MainService
import com.lorlezo.shared.di.MainModule
import org.robolectric.shadows.ShadowDialog
import standin.server.State
import standin.server.StandInServer

/**
 * The account-area tests' steps: an account of the test's own on the stand-in server (so no test changes another's),
 * signed in and opened at a screen's route; a tap that opens a screen; a view of the popup that shows.
 */
object AccountScreens {
    const val PASSWORD = "Panel1234"

    /** Opens an account [days] old, with [messages] (category to title; each also gives a notification and an alert). */
    fun account(days: Int = -30, vararg messages: Pair<String, String>): State.Account {
        StandInServer.start(AppStart.PORT)
        val mobile = "010" + (10_000_000 + System.nanoTime() % 90_000_000)
        val list = messages.joinToString(",") { """{"category":"${it.first}","title":"${it.second}","description":"<p>${it.second}</p>","alert":true}""" }
        return StandInServer.state().addAccount(JsonParser.parseString("""{"email":"m$mobile@example.com","mobile":"$mobile",
            "password":"$PASSWORD","user_name":"m$mobile","real_name":"Lee Jisu","birthday":"1991-03-02","gender":"MALE",
            "is_notification_set":true,"created_days":$days,"messages":[$list]}""").asJsonObject)
    }

    /** Signs [account] in as the login screen does (the token kept where it keeps it). */
    fun signIn(account: State.Account) {
        Preference.clearData()
        StandInServer.start(AppStart.PORT)
        setContext(RuntimeEnvironment.getApplication())
        val state = LoginViewModel(LoginRepository(service)).loginByMobile(account.mobile, PASSWORD, "test-device", true)
        AppStart.waitUntil { state.value !is ResponseResult.Loading }
        Preference.put("x-authorization", ((state.value as ResponseResult.Success).data as SignInResult).authorization_token)
        ServiceManager.accountService.notifyLoginSuccess(false)
    }

    /** Signs [account] in, then opens the screen of [path] as the app routes it. */
    fun route(account: State.Account, path: String): Activity {
        signIn(account)
        TheRouter.build(path).navigation()
        return started()
    }

    /** The screen that the app (not a screen of it) started last, set up. */
    fun started(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return AppStart.follow(Robolectric.buildActivity(type, intent).setup().get())
    }

    /** Taps the view [id] of [from] and returns the screen that the tap opened. */
    fun open(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        return AppStart.follow(from)
    }

    /** The app's own API service, to read back what the server now holds for the signed-in account. */
    val service: MainService get() = MainModule().provideService(PanelNowModule().provideServiceGenerator())

    /** The row of [list] that shows [text] (the view of it that takes taps), once the list shows it. */
    fun row(list: ViewGroup, text: String): View {
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        AppStart.waitUntil { find(list) != null }
        var row = find(list)!!
        while (!row.hasOnClickListeners() && row.parent !== list) row = row.parent as View
        return row
    }

    /** The view [id] of the popup that shows last. */
    fun <V : View> inPopup(id: Int): V {
        AppStart.waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById(id)
    }
}
