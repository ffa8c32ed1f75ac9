/*
 * Robolectric tests of BuzzScreenHost as its host drives it. Setup initialises the host for the
 * client package, records each ClientEventListener callback as a string in events and fills in the
 * profile; installClient stands up the client's side of the bridge; the tests then check the
 * callbacks' order, the started activity and the signature route that enables the bridge.
 */
package com.zenvitec.buzzscreen.extension

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.buzzscreen.bridge.EventReceiver
import com.zenvitec.buzzscreen.bridge.MessengerService
import com.zenvitec.buzzscreen.bridge.MsgRequestHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Panel Now app's lock-screen calls: PanelnowApp, MainActivity, PanellockActivity. */
@RunWith(RobolectricTestRunner::class)
class BuzzScreenHostTest {
    private val client = "com.lorlezo.panelnow.lockscreen"
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<String>()

    @Before
    fun panelnowAppStarts() {
        // The signature field is static, so it is cleared before init to start each test with no
        // signature set.
        BuzzScreenHost.lockScreenSignature = null
        BuzzScreenHost.init(app, client)
        BuzzScreenHost.setClientEventListener(object : BuzzScreenHost.ClientEventListener {
            override fun onActivated() { events += "activated" }
            override fun onDeactivated() { events += "deactivated" }
            override fun onUserProfileUpdated(userProfile: UserProfile) { events += "profile ${userProfile.userId}" }
        })
        // MainActivity, once the server gave the user
        BuzzScreenHost.getUserProfile().apply {
            setUserId("eid-9")
            // The year is cut from the date text, 1988-02-03 giving 1988, which the later profile
            // sync has to leave alone.
            setBirthYear("1988-02-03".substring(0, 4).toInt())
            setGender("F")
        }
    }

    /** The client as it answers on its side of the bridge: installed, migration on, activates when asked. */
    private fun installClient() {
        val info = PackageInfo().apply {
            packageName = client
            applicationInfo = ApplicationInfo().apply {
                packageName = client
                metaData = Bundle().apply { putBoolean("com.zenvitec.buzzscreen.sdk.use_migration", true) }
            }
        }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(info)
        val launcher = ComponentName(client, "$client.MainActivity")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val service = Robolectric.buildService(MessengerService::class.java).create().get()
        // Binding to the client's MessengerService component returns this in-process service's
        // binder, so the host's bridge talks to it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(client, MessengerService::class.java.name), service.onBind(Intent()))
        // Code 2001 answers activated only when the request's migration data holds user id eid-9,
        // the one set in setup; any other id gets false.
        MsgRequestHandler.addResponder(2001) { request ->
            Bundle().apply {
                putBoolean("RESPONSE_LOCKSCREEN_APP_ACTIVATED",
                    request.getBundle("BUZZ_MIGRATION_DATA")!!.getString("user_id") == "eid-9")
            }
        }
    }

    @Test
    fun panellockActivatesAndLaunchesClient() {
        installClient()
        BuzzScreenHost.launchClient()
        // Idling the main looper runs the work launchClient queued there, so the answer reaches
        // the listener before events is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("activated"), events)
        // With the client installed, the launch goes to its launcher activity rather than to a
        // market page.
        assertEquals(ComponentName(client, "$client.MainActivity"), shadowOf(app).nextStartedActivity.component)

        // the client reports back over the EventReceiver
        val update = Intent("USER_PROFILE_SYNC_REQUESTED").putExtra("user_id", "eid-10")
        // The update carries only user_id, so the sync listener keeps every other field through
        // its defaults: gender stays F and the birth year 1988, checked below.
        EventReceiver().onReceive(app, update)
        // This action ends in onDeactivated through the listener that init registered, appending
        // deactivated after the profile entry.
        EventReceiver().onReceive(app, Intent("MAIN_APP_DEACTIVATE_REQUESTED"))
        assertEquals(listOf("activated", "profile eid-10", "deactivated"), events)
        assertEquals(1988, BuzzScreenHost.getUserProfile().birthYear)
    }

    @Test
    fun signedClientOpensTheBridgeThroughBridgeEnableService() {
        val messenger = ComponentName(app, MessengerService::class.java)
        BuzzScreenHost.setLockScreenAppSignature("c0ffee")
        installClient()
        // The signature is set on the installed package info itself, so later lookups of the
        // client package see the configured value.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(client).signatures = arrayOf(Signature("c0ffee"))
        // startCommand passes flags 0 and start id 1; this run is what switches MessengerService
        // on in this app, checked next.
        Robolectric.buildService(BridgeEnableService::class.java).create().startCommand(0, 1)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(messenger))
    }
}
