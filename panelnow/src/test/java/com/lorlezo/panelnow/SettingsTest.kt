/*
 * Drives the settings screen reached from my account, clicking its options under Robolectric. Each
 * outcome is checked either in StandInServer's account state or through the app's own service
 * call. Every test takes a new account from AccountScreens, opens settings through settings(),
 * then follows a single entry. Waits go through waitUntil because the screens load and save in the
 * background. row() reads a bound list row and notifyOff() reads the notification settings back
 * from the server.
 */
package com.lorlezo.panelnow

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.panelnow.AccountScreens.account
import com.lorlezo.panelnow.AccountScreens.route
import com.lorlezo.panelnow.AccountScreens.inPopup
import com.lorlezo.panelnow.AccountScreens.open
import com.lorlezo.panelnow.AccountScreens.service
import com.lorlezo.panelnow.AccountScreens.started
import com.lorlezo.panelnow.AppStart.waitUntil
import com.lorlezo.panelnow.ui.activity.LinkAccountActivity
import com.lorlezo.panelnow.ui.activity.NotificationSettingActivity
import com.lorlezo.panelnow.ui.activity.PolicyActivity
import com.lorlezo.panelnow.ui.activity.ReauthActivity
import com.lorlezo.panelnow.ui.activity.TermsofUseActivity
import com.lorlezo.shared.ui.activity.DeleteAccountActivity
import com.lorlezo.shared.ui.activity.SettingActivity
import com.lorlezo.shared.widget.CatalogueView
import com.lorlezo.shared.widget.SecurityEditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.server.State

/** Settings (from my account): linked accounts, notification settings, password, ad target, account deletion. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Waits until the shown user name matches the account, so the page has loaded before its
     * setting entry is tapped. The screen opened must be SettingActivity and must show the version
     * remark "1.0.0".
     */
    private fun settings(account: State.Account): Activity {
        val myAccount = route(account, "/user/my-account")
        waitUntil { myAccount.findViewById<TextView>(R.id.tv_username).text.toString() == account.userName }
        return open(myAccount, R.id.catalogue_setting).also {
            assertTrue(it is SettingActivity)
            assertEquals("1.0.0", it.findViewById<CatalogueView>(R.id.catalogue_version).getRemark())
        }
    }

    /** The view [id] in the row at [position] of the list, once the list holds that row. */
    private fun <V : View> row(list: RecyclerView, position: Int, id: Int): V {
        // A RecyclerView has a view holder for a position only once it has bound that row, so the
        // !! on the next line relies on this wait.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    @Test
    fun kakaoIsLinkedFromTheThirdPartyList() {
        val account = account()
        // The property is set before the row is tapped. The test then checks only that the
        // account's kakaoId becomes non-null and that row 1's status text changes to the linked
        // string.
        System.setProperty("standin.kakao.account", "kakao-${account.mobile}")
        val screen = open(settings(account), R.id.catalogue_link)
        assertTrue(screen is LinkAccountActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        row<TextView>(list, 1, R.id.tv_status).performClick()
        waitUntil { account.kakaoId != null }
        waitUntil { row<TextView>(list, 1, R.id.tv_status).text.toString() == screen.getString(R.string.link_account_linked) }
    }

    @Test
    fun aNotificationSwitchTurnsItsTypeOffAndOnAgain() {
        val account = account()
        val screen = open(settings(account), R.id.catalogue_notification)
        assertTrue(screen is NotificationSettingActivity)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // row 1: survey by app push, under the survey header
        val switch = row<CompoundButton>(list, 1, R.id.switchBtn)
        assertTrue(switch.isChecked)
        switch.performClick()
        // notifyOff lists what the server holds as turned off, so after one tap it must hold
        // exactly the SURVEY / APP_PUSH pair.
        waitUntil { notifyOff(screen) == listOf("SURVEY" to "APP_PUSH") }
        // the screen has its answer (the off entry's id) once its loading closes
        waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing } }
        // The row is looked up again instead of reusing switch, since the list can rebind its
        // rows. A second tap must leave the off list empty.
        row<View>(list, 1, R.id.switchBtn).performClick()
        waitUntil { notifyOff(screen).isEmpty() }
    }

    /** What the server now holds as turned off, read back by the app's own call. */
    private fun notifyOff(screen: Activity): List<Pair<String, String>> =
        runBlocking { service.sharedGetNotificationSetting() }.data!!.map { it.notify_type to it.notify_method }

    @Test
    fun thePasswordChangesAfterReauth() {
        val account = account()
        val screen = settings(account)
        screen.findViewById<View>(R.id.catalogue_update_password).performClick()
        // Activities started without a result are recorded with a negative request code, so they
        // are skipped until the start that expects a result. That start's intent is then used to
        // build the reauth screen.
        var request = shadowOf(screen).nextStartedActivityForResult
        while (request.requestCode < 0) request = shadowOf(screen).nextStartedActivityForResult
        // The reauth screen is built from the captured intent and verified with the account's
        // mobile. Its result code is then handed back to settings with receiveResult, which brings
        // up the password popup filled in below.
        val reauth = Robolectric.buildActivity(ReauthActivity::class.java, request.intent).setup().get()
        reauth.findViewById<EditText>(R.id.et_mobile).setText(account.mobile)
        reauth.findViewById<View>(R.id.btn_verify).performClick()
        waitUntil { reauth.isFinishing }
        shadowOf(screen).receiveResult(request.intent, shadowOf(reauth).resultCode, null)

        inPopup<SecurityEditText>(R.id.set_password).view.setText("Fresh5678")
        inPopup<SecurityEditText>(R.id.set_confirm_password).view.setText("Fresh5678")
        inPopup<View>(R.id.btn_update).performClick()
        waitUntil { account.password == "Fresh5678" }
    }

    @Test
    fun theAdTargetSwitchIsSavedOnTheServer() {
        val account = account()
        val screen = settings(account)
        val switch = screen.findViewById<CompoundButton>(R.id.switchBtn)
        // The switch's starting state is not fixed, so the server value is recorded first. The
        // test taps once, waits for the value to change, and then requires it to match the switch:
        // checked means ACTIVE, unchecked means INACTIVE.
        val before = account.intageStatus
        switch.performClick()
        waitUntil { account.intageStatus != before }
        assertEquals(if (switch.isChecked) "ACTIVE" else "INACTIVE", account.intageStatus)
    }

    @Test
    fun theTermsAndThePrivacyPolicyOpenTheirPages() {
        val screen = settings(account())
        screen.findViewById<View>(R.id.tv_termsofuse).performClick()
        // Each tap is followed by started(). The page is identified by the path at the end of the
        // URL its WebView last loaded.
        val terms = started() as TermsofUseActivity
        assertTrue(shadowOf(terms.mBinding.webView).lastLoadedUrl.endsWith("/terms-of-use"))
        screen.findViewById<View>(R.id.tv_privacy_policy).performClick()
        val policy = started() as PolicyActivity
        assertTrue(shadowOf(policy.mBinding.webView).lastLoadedUrl.endsWith("/privacy-policy"))
    }

    // text measured as a device measures it: with legacy graphics' taller lines the reasons list gets no room
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAccountIsDeletedWithAReason() {
        val account = account()
        val screen = open(settings(account), R.id.catalogue_delete_account)
        assertTrue(screen is DeleteAccountActivity)
        val reasons = screen.findViewById<ListView>(R.id.rv_choices)
        // Both the adapter and at least one laid-out child are needed, because performItemClick is
        // given the first row's view.
        waitUntil { reasons.adapter != null && reasons.childCount > 0 }
        // The first reason is chosen by position 0. Withdraw is tapped, and the confirmation
        // dialog's positive button then completes the deletion, after which the server status must
        // read WITHDRAWN.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0)
        screen.findViewById<View>(R.id.btn_withdraw).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { account.status == "WITHDRAWN" }
    }
}
