/*
 * Checks the notification list and the home alert against what the server returns. notifications()
 * reads the server through AccountScreens.service with runBlocking, so waits can poll the server's
 * state after taps on the screen. The list tests route straight to NotificationActivity and find
 * rows by title, while the alert test logs in so the alert appears over home, then follows its OK
 * button to the message.
 */
package com.lorlezo.panelnow

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.panelnow.AccountScreens.account
import com.lorlezo.panelnow.AccountScreens.inPopup
import com.lorlezo.panelnow.AccountScreens.route
import com.lorlezo.panelnow.AccountScreens.row
import com.lorlezo.panelnow.AccountScreens.service
import com.lorlezo.panelnow.AppStart.waitUntil
import com.lorlezo.shared.ui.activity.MyMessageContentActivity
import com.lorlezo.shared.ui.activity.NotificationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home notifications (/notifications, the list behind the home screen's bell) and the alert over the home screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A null data field becomes an empty list, which the clear-all wait relies on.
     */
    private fun notifications() = runBlocking { service.getHomeNotification(1, 20) }.data.orEmpty()

    @Test
    fun theListIsReadAllThenClearedAll() {
        val account = account(-30, "NOTICE" to "Maintenance tonight", "EVENT" to "Autumn event")
        val screen = route(account, "/notifications")
        assertTrue(screen is NotificationActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        row(list, "Maintenance tonight")
        row(list, "Autumn event")

        screen.findViewById<View>(R.id.tv_read_all).performClick()
        // Waits on the server's read flags, not on the screen; all is also true for an empty list.
        waitUntil { notifications().all { it.is_read } }
        screen.findViewById<View>(R.id.tv_clear_all).performClick()
        waitUntil { notifications().isEmpty() }
    }

    @Test
    fun tappingAMessageNotificationMarksItReadAndOpensTheMessage() {
        val account = account(-30, "NOTICE" to "Maintenance tonight")
        val screen = route(account, "/notifications")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        row(list, "Maintenance tonight").performClick()
        val message = AppStart.follow(screen)
        assertTrue(message is MyMessageContentActivity)
        waitUntil { message.findViewById<TextView>(R.id.tv_message_title).text.toString() == "Maintenance tonight" }
        // single requires exactly the one seeded notification, and the tap must have marked it
        // read.
        waitUntil { notifications().single().is_read }
    }

    @Test
    fun theHomeScreenShowsTheAlertAndItOpensItsMessage() {
        val account = account(-30, "EVENT" to "Autumn event")
        val home = AppStart.loggedIn(account.mobile, AccountScreens.PASSWORD)
        assertEquals("Autumn event", inPopup<TextView>(R.id.tv_content).text.toString())
        // The OK button opens the alert's message, while HomeTest's close button only marks it
        // read.
        inPopup<View>(R.id.btn_ok).performClick()
        val message = AppStart.follow(home)
        assertTrue(message is MyMessageContentActivity)
        waitUntil { message.findViewById<TextView>(R.id.tv_message_title).text.toString() == "Autumn event" }
    }
}
