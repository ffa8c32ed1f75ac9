/*
 * Tests the Record and Exchange tabs of MainActivity in Robolectric against StandInServer, each
 * test on an account with its own mobile number and points. Helpers lay out a RecyclerView so its
 * rows exist as views, find lists anywhere in a window by adapter type, switch tabs through the
 * bottom navigation, look into showing XPopup dialogs, and follow to the next started screen.
 * orderPage chains these from home to an item's order page. Assertions check both what the screens
 * show and what the server's account and orders hold.
 */
package com.lorlezo.panelnow

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.lorlezo.panelnow.ui.activity.ExchangeActivity
import com.lorlezo.panelnow.ui.activity.ExchangeConfirmActivity
import com.lorlezo.shared.ui.activity.ExchangeCompleteActivity
import com.lorlezo.shared.ui.adapter.ExchangeAdapter
import com.lorlezo.shared.ui.adapter.PointExchangeHistoryAdapter
import com.lorlezo.shared.ui.adapter.PointHistoryAdapter
import com.lorlezo.shared.ui.dialog.NoticePopup
import com.lorlezo.shared.ui.dialog.ReauthPopup
import com.lorlezo.shared.ui.fragment.RecordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import standin.server.State

/** The Record tab's pages, the Exchange tab, and ordering an item, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExchangeTest {
    /**
     * Set by home(); the tests read the server's points and orders for it after ordering.
     */
    private lateinit var account: State.Account
    /**
     * The home screen that home() opened; the ordering test later delivers the history intent to
     * this same instance.
     */
    private lateinit var main: MainActivity

    /** A new account of its own holding [points], signed in, at home. */
    private fun home(mobile: String, points: Int): MainActivity {
        StandInServer.start(AppStart.PORT)
        account = StandInServer.state().addAccount("$mobile@example.com", mobile, AppStart.PASSWORD, points)
        main = AppStart.loggedIn(mobile) as MainActivity
        return main
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView only creates row views during layout, so it is measured and laid out at a
        // fixed 1080 by 40000 size; rows past that height would get no views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 40000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows without a view of that id are skipped, so they add no entries.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * Shares its name with the standard listOf; calls with a type argument and an Activity resolve
     * here, and calls with strings go to the library's. Throws when no list in the window has an
     * adapter of type A.
     */
    private inline fun <reified A : RecyclerView.Adapter<*>> listOf(activity: Activity) =
        activity.window.decorView.findAll<RecyclerView>().first { it.adapter is A }

    private fun tab(home: MainActivity, item: Int) {
        // Setting the selected item notifies the navigation's selection listener, as a tap would.
        home.findViewById<BottomNavigationView>(R.id.navi).selectedItemId = item
    }

    /** The popup of this type on screen (XPopup shows each in a dialog of its own). */
    private inline fun <reified T : View> shown(): List<T> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { it.window!!.decorView.findAll<T>() }

    /** Picks a row of the pick popup by its text. */
    private fun pick(label: String) {
        // The single() calls fail unless exactly one pick popup, holding exactly one list, is
        // showing.
        val list = shown<com.lorlezo.shared.ui.dialog.PickPopup>().single().findAll<RecyclerView>().single()
        rows(list).first { it.findViewById<TextView>(R.id.text).text == label }.performClick()
    }

    private inline fun <reified T> next(from: Activity): T {
        // Waits for a started screen first, since follow returns its argument when nothing has
        // started yet.
        runUntil { shadowOf(from).peekNextStartedActivity() != null }
        return AppStart.follow(from) as T
    }

    private fun orderPage(points: Int, mobile: String, name: String): ExchangeActivity {
        val home = home(mobile, points)
        tab(home, R.id.exchange)
        val grid = listOf<ExchangeAdapter>(home)
        // The grid's items arrive from the server, so the item's name is awaited before its row is
        // looked up.
        runUntil { texts(grid, R.id.tv_name).contains(name) }
        rows(grid).first { it.findViewById<TextView>(R.id.tv_name)?.text == name }.performClick()
        val page = next<ExchangeActivity>(home)
        // The order page fills in the item after loading; waiting for its name keeps the tests
        // from reading an empty page.
        runUntil { page.findViewById<TextView>(R.id.tv_name).text == name }
        return page
    }

    @Test
    fun thePointHistoryListsTheAccountsPointsAndItsFilterNarrowsThem() {
        StandInServer.start(AppStart.PORT)
        // An account given as JSON, with 1,000 points and one SURVEY entry of 500 in its history.
        StandInServer.state().addAccount(JsonParser.parseString("""{"email":"01066660005@example.com","mobile":"01066660005",
            "password":"${AppStart.PASSWORD}","is_notification_set":true,"points":1000,"history":[{"occupied_type":"SURVEY","title":"Coffee shop habits","points":500}]}""").asJsonObject)
        val home = AppStart.loggedIn("01066660005") as MainActivity
        tab(home, R.id.activity)
        val list = listOf<PointHistoryAdapter>(home)
        // entries are the rows with a date (the month rows have none)
        val entries = { rows(list).filter { it.findViewById<View>(R.id.tv_date) != null }.map { it.findViewById<TextView>(R.id.tv_title).text.toString() } }
        // Welcome points is expected even though the JSON holds only the survey entry.
        runUntil { entries() == listOf("Coffee shop habits", "Welcome points") }

        // The filter's pick popup narrows the list to the survey category.
        list.findViewById<View>(R.id.iv_filter).performClick()
        pick(home.getString(R.string.label_survey))
        runUntil { entries() == listOf("Coffee shop habits") }
    }

    @Test
    fun theExchangeTabListsTheItemsInTheSortPicked() {
        val home = home("01066660001", 0)
        tab(home, R.id.exchange)
        val grid = listOf<ExchangeAdapter>(home)
        runUntil { texts(grid, R.id.tv_name).size == 3 }
        assertEquals(listOf("Cafe Americano voucher", "Bank transfer 10,000 KRW", "Department store gift card 30,000 KRW"), texts(grid, R.id.tv_name))

        home.findViewById<View>(R.id.tv_sort).performClick()
        pick(home.getString(R.string.point_exchange_sort_highest_price))
        runUntil { texts(grid, R.id.tv_name).first() == "Department store gift card 30,000 KRW" }
        assertEquals(home.getString(R.string.point_exchange_sort_highest_price), home.findViewById<TextView>(R.id.tv_sort).text)
        assertEquals(listOf("Department store gift card 30,000 KRW", "Bank transfer 10,000 KRW", "Cafe Americano voucher"), texts(grid, R.id.tv_name))
    }

    @Test
    fun anOrderBehindBothBoxesAndAReauthenticationSpendsThePointsAndShowsInTheExchangeHistory() {
        val page = orderPage(10_000, "01066660002", "Cafe Americano voucher")
        // delivered to the account's mobile number, which is registered: the order can go on
        assertEquals("01066660002", page.findViewById<TextView>(R.id.catalogue_delivery_place).findAll<TextView>().last { it.text.isNotEmpty() }.text)
        // After one plus tap, the page shows 9,000 points; the confirm page then leaves 10,000 −
        // 9,000 = 1,000, which is also the account's balance after ordering.
        page.findViewById<View>(R.id.iv_plus).performClick()
        assertEquals("9,000" + page.getString(R.string.label_point), page.findViewById<TextView>(R.id.tv_point).text)
        page.findViewById<View>(R.id.tv_next).performClick()

        val confirm = next<ExchangeConfirmActivity>(page)
        assertEquals("1,000 " + confirm.getString(R.string.label_point), confirm.findViewById<TextView>(R.id.tv_rest_point).text)
        val ok = confirm.findViewById<View>(R.id.btn_ok)
        confirm.findViewById<CheckBox>(R.id.cb_termofuse).isChecked = true
        // Both boxes must be checked: with only the terms box checked, the button stays disabled.
        assertFalse(ok.isEnabled)
        confirm.findViewById<CheckBox>(R.id.cb_confirm).isChecked = true
        assertTrue(ok.isEnabled)
        // no re-authentication in the last three minutes: the popup asks for the mobile number first
        com.lorlezo.shared.util.Preference.remove("last_reauth_timestamp")
        ok.performClick()
        val reauth = shown<ReauthPopup>().single()
        reauth.findViewById<EditText>(R.id.et_mobile).setText("01066660002")
        reauth.findViewById<View>(R.id.btn_ok).performClick()

        val complete = next<ExchangeCompleteActivity>(confirm)
        assertEquals("01066660002", complete.findViewById<TextView>(R.id.tv_delivery_place).text)
        // The server took the points and holds exactly one order for the account.
        assertEquals(1_000, account.points)
        assertEquals(1, StandInServer.state().orders(account).size)

        // "go to history": the single-task home screen gets the intent, as the system hands it, on the Record tab
        complete.findViewById<View>(R.id.btn_verify).performClick()
        val history = shadowOf(complete).nextStartedActivity
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, complete.packageManager.getActivityInfo(history.component!!, 0).launchMode)
        // main is the instance home() opened, so the intent lands on the running home screen
        // rather than on a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, history)
        val orders = listOf<PointExchangeHistoryAdapter>(main)
        runUntil { texts(orders, R.id.tv_name).contains("Cafe Americano voucher") }
        assertEquals(R.id.activity, main.findViewById<BottomNavigationView>(R.id.navi).selectedItemId)
        assertEquals(1, main.supportFragmentManager.find<RecordFragment>().requireView().findViewById<ViewPager>(R.id.vp).currentItem)
    }

    @Test
    fun anOrderBeyondTheBalanceShowsTheNoticeAndGoesNoFurther() {
        val page = orderPage(10_000, "01066660003", "Cafe Americano voucher")
        page.findViewById<View>(R.id.iv_plus).performClick()
        page.findViewById<View>(R.id.iv_plus).performClick()
        page.findViewById<View>(R.id.tv_next).performClick()
        // With two plus taps on a 10,000 point account, the notice popup shows once and no screen
        // is started.
        assertEquals(1, shown<NoticePopup>().size)
        assertNull(shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun anItemPaidIntoABankAccountWaitsForTheAccountToBeRegistered() {
        val page = orderPage(20_000, "01066660004", "Bank transfer 10,000 KRW")
        val next = page.findViewById<View>(R.id.tv_next)
        // The quantity field reads 1 once the page has loaded, yet next is already disabled for
        // this account.
        runUntil { page.findViewById<EditText>(R.id.et_num).text.toString() == "1" }
        assertFalse(next.isEnabled)
        // above the item's maximum (3) the order can't go on either, and plus stops at it
        page.findViewById<EditText>(R.id.et_num).setText("3")
        assertFalse(page.findViewById<View>(R.id.iv_plus).isEnabled)
    }

}
