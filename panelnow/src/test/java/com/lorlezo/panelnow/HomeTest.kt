/*
 * Drives the signed-in home screen through AppStart.loggedIn and checks both the screen and what
 * the server reports back through AccountScreens.service. Each test creates a fresh account with
 * AccountScreens.account, which can be seeded with category–title pairs that show up as home
 * alerts and notifications. Results arrive asynchronously, so most checks poll with waitUntil
 * instead of asserting at once. Preference keys that the home screen reads or writes are set or
 * removed before login, so each test starts from a known value.
 */
package com.lorlezo.panelnow

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lorlezo.panelnow.AccountScreens.account
import com.lorlezo.panelnow.AccountScreens.inPopup
import com.lorlezo.panelnow.AccountScreens.service
import com.lorlezo.panelnow.AppStart.waitUntil
import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.shared.util.Preference
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home screen's alert and its bell's unread badge, as MainActivity polls them from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Calls the service synchronously with runBlocking, so a waitUntil predicate can poll the
     * alerts the server still returns; a null data field counts as no alerts.
     */
    private fun alerts() = runBlocking { service.getHomeAlert(1, 10) }.data.orEmpty()

    @Test
    fun anUnreadAlertShowsOnHomeAndClosingItReadsIt() {
        // One seeded NOTICE, so exactly one alert is expected over home after login.
        val account = account(-30, "NOTICE" to "Maintenance tonight")
        AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD)
        // No wait comes before this read, so the alert must already be up once loggedIn and
        // inPopup return.
        val content = inPopup<TextView>(R.id.tv_content)
        assertEquals("Maintenance tonight", content.text.toString())

        inPopup<View>(R.id.iv_close).performClick()
        // Both conditions must hold: the server no longer returns the alert, because closing
        // marked it read, and no showing dialog still holds tv_content; other dialogs may still be
        // open.
        waitUntil { alerts().isEmpty() && ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.tv_content) != null } }
    }

    @Test
    fun theBellCountsTheUnreadNotificationsAtEachPoll() {
        // Two seeded messages give two unread notifications, which is the badge value expected
        // next.
        val account = account(-30, "NOTICE" to "Maintenance tonight", "EVENT" to "Autumn event")
        val home = AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD) as MainActivity
        // The badge is filled in by a poll after login, so both its visibility and its text are
        // waited for.
        waitUntil { home.mBinding.tvUnreadCount.visibility == View.VISIBLE && home.mBinding.tvUnreadCount.text.toString() == "2" }

        // Marks one notification read directly on the server; the app can learn of it only at its
        // next poll, which is what this test checks.
        val first = runBlocking { service.getHomeNotification(1, 20) }.data!!.first()
        runBlocking { service.readHomeNotification(first.id) }
        // the next poll comes a minute later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Two seeded minus one read gives the expected 1.
        waitUntil { home.mBinding.tvUnreadCount.text.toString() == "1" }
    }

    @Test
    fun termsAgreedInAnOlderVersionAreAskedAgainOnHomeAndAgreeingRecordsTheNewOne() {
        val account = account(-30)
        // "0" makes the agreed terms older than the current version, which the first terms test
        // waits to see become "1"; account is the server's record, so setting it here changes what
        // the server returns.
        account.policyVersion = "0"
        Preference.put("requested_notification_permission", true)
        AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD)
        inPopup<View>(R.id.tv_agree).performClick()
        // The agreement is sent asynchronously; the server's record changing to "1" shows the new
        // version was stored.
        waitUntil { account.policyVersion == "1" }
    }

    @Test
    fun disagreeingWithTheNewTermsSignsOut() {
        val account = account(-30)
        account.policyVersion = "0"
        Preference.put("requested_notification_permission", true)
        val home = AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD)
        inPopup<View>(R.id.tv_disagree).performClick()
        // follow returns the activity that home started, which must be the sign-up landing.
        assertTrue(AppStart.follow(home) is SignupActivity)
        // The version stays "0", so disagreeing recorded nothing.
        assertEquals("0", account.policyVersion)
    }

    @Test
    fun ongoingEventsThatBeganSinceTheEventsTabWasLastOpenedShowTheWaveAndTheRedDot() {
        val account = account(-30)
        // Storing 0 under access_entertainment, the earliest possible time, makes any ongoing
        // event count as begun since the tab was last opened.
        Preference.put("access_entertainment", 0L)
        val home = AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD) as MainActivity
        val events = home.mBinding.navi.menu.getItem(0)
        // createdFromResId names the drawable resource Robolectric built the icon from, which is
        // how the red-dot selector is told apart from the plain one.
        waitUntil { shadowOf(events.icon).createdFromResId == R.drawable.selector_navigation_event_with_red_dot }
        assertEquals(View.VISIBLE, home.mBinding.imgWave.visibility)
    }

    @Test
    fun aPushTokenIsKeptOnceTheServerTakesIt() {
        val account = account(-30)
        // Cleared first, so only the token posted below can fill the key.
        Preference.remove("push_token")
        val home = AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD) as MainActivity
        // FCM can't hand a token here (its settings are placeholders): the home screen gets it as from FCM
        home.postPushToken("FCM", "fcm-token-1")
        // The key is written only once the server takes the token, so the value doubles as proof
        // of that call; the wait covers its asynchrony.
        waitUntil { Preference.getString("push_token") == "fcm-token-1" }
    }

    @Test
    fun anAdIdIsDatedOnceTheServerTakesIt() {
        val account = account(-30)
        Preference.remove("adIdUpdatedAt")
        val home = AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD) as MainActivity
        // Google Play services can't read an advertising id here: the home screen gets it as from them
        home.postADID("ad-id-1", "ADID")
        // Both the server's record and a positive stored time are needed before the test passes.
        waitUntil { account.adId == "ad-id-1" && Preference.getLong("adIdUpdatedAt") > 0 }
        // Removed again afterwards so no timestamp is left for the tests that follow.
        Preference.remove("adIdUpdatedAt")
    }
}
