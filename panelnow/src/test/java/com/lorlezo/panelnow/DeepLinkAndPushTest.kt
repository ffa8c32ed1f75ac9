/*
 * Tests routing from outside the app in Robolectric: links handed to UriProxyActivity as VIEW
 * intents, a push data message given to MyFireBaseMessagingService, and a broadcast sent straight
 * to NotificationReceiver. Each test signs a fresh account in through AccountScreens, then reads
 * which screen the app started from the application's shadow. The push tests take the
 * StandInServer's pushClicks count before acting and compare against it afterwards, because every
 * test in the JVM shares that list.
 */
package com.lorlezo.panelnow

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.lorlezo.panelnow.AccountScreens.account
import com.lorlezo.panelnow.AccountScreens.service
import com.lorlezo.panelnow.AccountScreens.signIn
import com.lorlezo.panelnow.AccountScreens.started
import com.lorlezo.panelnow.AppStart.waitUntil
import com.lorlezo.panelnow.fcm.MyFireBaseMessagingService
import com.lorlezo.panelnow.ui.activity.MyAccountActivity
import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.shared.receiver.NotificationReceiver
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.activity.MyMessageContentActivity
import com.lorlezo.shared.ui.activity.UriProxyActivity
import com.lorlezo.shared.util.Preference
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** A link opened from outside (UriProxyActivity) and a push: its notification (MyFireBaseMessagingService), tapped (NotificationReceiver). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkAndPushTest {

    /**
     * Read anew on each use, so it is the current test's application, whose shadow records the
     * screens started.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens [link] as a VIEW intent; the class of the screen it routes to. */
    private fun openLink(link: String): String {
        Robolectric.buildActivity(UriProxyActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // nextStartedActivity removes the intent it returns, so each call sees only the screen its
        // own link started; if the proxy started nothing, this throws.
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun aLinkOpensItsPathAndASignupLinkGoesHomeForASignedInUser() {
        // AccountScreens.signIn also starts the server and hands TheRouter this test's application
        // before any link is routed.
        signIn(account())
        assertEquals(MyAccountActivity::class.java.name, openLink("https://www.survey-app.example/user/my-account"))
        assertEquals(MainActivity::class.java.name, openLink("https://www.survey-app.example/signup?icode=PANEL001"))
        assertEquals(MainActivity::class.java.name, openLink("https://www.survey-app.example/support?af_deeplink=true"))
    }

    @Test
    fun aSignupLinkOpensTheIndexWhenSignedOut() {
        // Signing in first gives the server and router their setup; the logout and cleared
        // preferences after it leave no token behind.
        signIn(account())
        ServiceManager.accountService.notifyLogout()
        Preference.clearData()
        assertEquals(SignupActivity::class.java.name, openLink("https://www.survey-app.example/signup"))
    }

    @Test
    fun aMessagePushShowsANotificationWhoseTapOpensTheMessageAndReportsTheTap() {
        signIn(account(-30, "NOTICE" to "Maintenance tonight"))
        // single() holds because the account was made with exactly one message; its
        // content_identifier ties the push below to that message.
        val messageId = runBlocking { service.getHomeNotification(1, 20) }.data!!.single().content_identifier
        val clicks = StandInServer.state().pushClicks.size
        // the data message FCM hands the app's messaging service
        Robolectric.setupService(MyFireBaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Maintenance tonight", "link" to "MY_MESSAGE_DETAIL", "content_identifier" to messageId,
            "category" to "MY_MESSAGE", "unique_id" to "push-$messageId", "sending_date" to "2026-12-16")))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Maintenance tonight", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Sending the content intent does what a tap on the notification would.
        notification.contentIntent.send()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val message = started()
        assertTrue(message is MyMessageContentActivity)
        waitUntil { message.findViewById<TextView>(R.id.tv_message_title).text.toString() == "Maintenance tonight" }
        // The tap's report reaches the server asynchronously, so the count is awaited rather than
        // read once.
        waitUntil { StandInServer.state().pushClicks.size == clicks + 1 }
        assertEquals("push-$messageId", StandInServer.state().pushClicks.last().get("unique_id").asString)
    }

    @Test
    fun aPushWithoutItsTrackingFieldsOpensItsTabAndReportsNothing() {
        signIn(account())
        val clicks = StandInServer.state().pushClicks.size
        // This intent carries only link, without the tracking fields the push in the previous test
        // had.
        app.sendBroadcast(Intent(app, NotificationReceiver::class.java).putExtra("link", "POINT_EXCHANGE_HISTORY"))
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val home = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(3, home.getIntExtra("primary_fragment", -1))
        assertEquals(1, home.getIntExtra("secondary_fragment", -1))
        // A report that never comes can't be awaited, so the test gives one time to arrive before
        // checking that the count is unchanged.
        Thread.sleep(300)
        assertEquals(clicks, StandInServer.state().pushClicks.size)
    }
}
