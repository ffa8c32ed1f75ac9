/*
 * Tests the events tab of the home screen in Robolectric against StandInServer. Before each test,
 * a new account is added to the server, signed in through AppStart.loggedIn, and the event tab
 * item is tapped. The tests reach each page by setting the EventFragment pager's current item and
 * find fragments through the support fragment manager. They check both the views and the account's
 * server-side record: events, check-ins, tickets, points, inviter and ad count. Page indices
 * follow the order asserted in the first test.
 */
package com.lorlezo.panelnow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorlezo.panelnow.ui.activity.AdmobCoverActivity
import com.lorlezo.panelnow.ui.activity.OngoingEventDetailActivity
import com.lorlezo.panelnow.ui.activity.PanellockActivity
import com.lorlezo.panelnow.ui.fragment.EntertainmentFragment
import com.lorlezo.panelnow.ui.fragment.MyFriendsFragment
import com.lorlezo.shared.data.Banner
import com.lorlezo.shared.data.Event
import com.lorlezo.shared.ui.fragment.CheckInFragment
import com.lorlezo.shared.ui.fragment.EventFragment
import com.lorlezo.shared.ui.fragment.LuckyDrawFragment
import com.lorlezo.shared.ui.fragment.OngoingEventsFragment
import com.lorlezo.shared.util.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.State
import standin.server.StandInServer

/**
 * The events tab against the stand-in server and the stand-ins: its pages, the entertainment banners, ongoing events,
 * check-in, lucky draw, friends, the lock screen and rewarded ads. Each test signs in a fresh account.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    /**
     * The server's record for this test's account; tests read its fields to see what the app's
     * calls changed, and write tickets into it directly.
     */
    private lateinit var account: State.Account
    private lateinit var home: FragmentActivity

    @Before
    fun signIn() {
        StandInServer.start(AppStart.PORT)
        // A random eight-digit tail from 10,000,000 to 99,999,998; for example, 10,000,000 gives
        // 01010000000, so each test gets an account of its own on the shared server.
        val mobile = "010" + (10_000_000 + (Math.random() * 89_999_999).toInt())
        account = StandInServer.state().addAccount("$mobile@example.com", mobile, "Panel1234", 0)
        home = AppStart.loggedIn(mobile, "Panel1234") as FragmentActivity
        // Taps the bottom navigation's event item so the EventFragment and its pages exist before
        // any test looks them up.
        home.findViewById<View>(R.id.event).performClick()
    }

    private fun waitUntil(condition: () -> Boolean) = AppStart.waitUntil(condition = condition)

    /** Taps the event [id] on the ongoing events page once it lists the seed's events. */
    private fun openEvent(id: String) {
        // Page 1 of the pager is OngoingEventsFragment.
        pager().currentItem = 1
        val events = home.supportFragmentManager.find<OngoingEventsFragment>().requireView().findViewById<RecyclerView>(com.lorlezo.shared.R.id.recyclerView)
        waitUntil { (events.adapter?.itemCount ?: 0) > 2 }
        @Suppress("UNCHECKED_CAST")
        val data = (events.adapter as com.chad.library.adapter.base.BaseQuickAdapter<Event, *>).data
        // The adapter's data is in row order, so the event's index there is the row to tap.
        events.row(data.indexOfFirst { it.id == id }).performClick()
    }

    private fun pager(): ViewPager = home.supportFragmentManager.find<EventFragment>().requireView().findViewById(com.lorlezo.shared.R.id.vp)

    private fun banners(): RecyclerView =
        home.supportFragmentManager.find<EntertainmentFragment>().requireView().findViewById(com.lorlezo.shared.R.id.recyclerView)

    @Test
    fun theEventTabHoldsTheAppsOwnPagesAndABannerSwitchesToItsPage() {
        // getItem builds a new fragment for each position, so only the classes are compared, in
        // pager order.
        val pages = (0 until pager().adapter!!.count).map { (pager().adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(it).javaClass }
        assertEquals(listOf(EntertainmentFragment::class.java, OngoingEventsFragment::class.java, CheckInFragment::class.java,
            LuckyDrawFragment::class.java, MyFriendsFragment::class.java), pages)

        waitUntil { (banners().adapter?.itemCount ?: 0) == 4 }
        // Banner 2 switches the pager to page 4, which is MyFriendsFragment in the order above.
        banners().row(2).performClick()
        // Runs what the tap posted to the main looper before the page is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(4, pager().currentItem)
    }

    @Test
    fun theCheckInBannerLosesItsMarkOnceTappedToday() {
        waitUntil { (banners().adapter?.itemCount ?: 0) == 4 }
        // user_id is set only after the list has loaded, and onResume is called again so the
        // fragment runs its resume work with the user id in place.
        Preference.put("user_id", account.id)
        val entertainment = home.supportFragmentManager.find<EntertainmentFragment>()
        entertainment.onResume()
        val banner = { (banners().adapter as com.lorlezo.shared.ui.adapter.EntertainmentAdapter).data[0] as Banner }
        assertTrue(banner().hasMark)

        banners().row(0).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Banner 0 leads to page 2, CheckInFragment.
        assertEquals(2, pager().currentItem)
        assertFalse(banner().hasMark)
    }

    @Test
    fun anOngoingEventOpensItsDetailAndParticipatingOpensItsPage() {
        openEvent("ev-1")

        // follow opens the screen the tap started and returns it resumed.
        val detail = AppStart.follow(home) as OngoingEventDetailActivity
        waitUntil { detail.findViewById<TextView>(com.lorlezo.shared.R.id.tv_title).text.isNotEmpty() }
        assertEquals("Invite a friend, get 500 points", detail.findViewById<TextView>(com.lorlezo.shared.R.id.tv_title).text.toString())
        detail.findViewById<View>(com.lorlezo.shared.R.id.tv_next).performClick()
        waitUntil { account.events.contains("ev-1") }
    }

    @Test
    fun aWinnerAnnouncementOpensAndItsCheckShowsTheNotAWinnerPopup() {
        openEvent("wa-1")

        val announcement = AppStart.follow(home) as com.lorlezo.shared.ui.activity.AnnouncementActivity
        val next = announcement.findViewById<TextView>(com.lorlezo.shared.R.id.tv_next)
        // Waits until the button carries the check-winner label before tapping it.
        waitUntil { next.text == announcement.getString(com.lorlezo.shared.R.string.label_check_winner) }
        next.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val title = announcement.getString(com.lorlezo.shared.R.string.winner_no_title)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView.findAll<TextView>().map { it.text.toString() }.contains(title))
    }

    @Test
    fun aCheckInIsKeptOncePerDayAndADrawSpendsATicket() {
        pager().currentItem = 2
        val checkIn = home.supportFragmentManager.find<CheckInFragment>().requireView()
        checkIn.findViewById<View>(com.lorlezo.shared.R.id.tv_check).performClick()
        // First tap: the server counts one check-in, and the button then shows the completed
        // label.
        waitUntil { account.checkInTimes == 1 }
        waitUntil { checkIn.findViewById<TextView>(com.lorlezo.shared.R.id.tv_check).text == home.getString(com.lorlezo.shared.R.string.check_in_complete_button) }
        checkIn.findViewById<View>(com.lorlezo.shared.R.id.tv_check).performClick()
        AppStart.waitUntil { true }
        // A second check-in, if the app sent one, could not be awaited, so the test sleeps and
        // runs the looper before asserting the count stayed at 1.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, account.checkInTimes)

        // Gives the account exactly one ticket on the server; the onResume call below runs the
        // draw page's resume work again so it can show the new count.
        account.tickets = 1
        pager().currentItem = 3
        val draw = home.supportFragmentManager.find<LuckyDrawFragment>()
        draw.onResume()
        waitUntil { draw.requireView().findViewById<TextView>(com.lorlezo.shared.R.id.tv_ticket_number).text.contains("1") }
        draw.requireView().findViewById<View>(com.lorlezo.shared.R.id.tv_draw).performClick()
        // One draw spends the single ticket and adds points to the account.
        waitUntil { account.tickets == 0 }
        waitUntil { account.points > 0 }
    }

    @Test
    fun enteringAnInvitersCodeBindsTheInviter() {
        pager().currentItem = 4
        val friends = home.supportFragmentManager.find<MyFriendsFragment>().requireView()
        // Waits until the account has its own invitation code before entering the inviter's.
        waitUntil { account.invitationCode != null }
        friends.findViewById<EditText>(com.lorlezo.shared.R.id.et_code).setText("PANEL001")
        friends.findViewById<View>(com.lorlezo.shared.R.id.btn_submit).performClick()
        waitUntil { account.inviterId == "u1" }
    }

    @Test
    fun thePanellockBannerOpensTheLockScreenWhoseButtonLeadsToItsMarketPage() {
        waitUntil { (banners().adapter?.itemCount ?: 0) == 4 }
        banners().row(3).performClick()
        val panellock = AppStart.follow(home) as PanellockActivity
        panellock.findViewById<View>(R.id.tv_connect_panellock).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The connect button starts a market intent for the lock screen app's details page, read
        // from the application's started screens.
        assertEquals("market://details?id=com.lorlezo.panelnow.lockscreen", shadowOf(panellock.application).nextStartedActivity.dataString)
    }

    @Test
    fun aWatchedRewardedAdIsCountedAndGivesATicket() {
        // The rewarded-ad screen is built directly from an intent, not reached through the tab.
        val ads = Robolectric.buildActivity(AdmobCoverActivity::class.java, Intent(home, AdmobCoverActivity::class.java)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Idle, sleep, idle: this lets work done off the main looper finish, then runs what it
        // posted, before the button is tapped.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ads.findViewById<View>(R.id.btn_get_ticket).performClick()
        // The server counts the watched ad, and the account then holds one ticket.
        waitUntil { account.admobCount == 1 }
        assertEquals(1, account.tickets)
    }
}
