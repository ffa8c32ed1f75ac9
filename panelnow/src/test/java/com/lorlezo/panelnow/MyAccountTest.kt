/*
 * Tests the account screen's edits against the server's record of the account: each test creates
 * an account, routes to /user/my-account and checks both the screen and the State.Account fields
 * the server changed. Edits behind re-authentication go through withReauth, which runs
 * ReauthActivity itself and passes its result back before the edit popup is driven with inPopup.
 * After name and photo changes, ServiceManager.accountService is checked to show that the app's
 * own copy of the account keeps its e-mail. Session expiry is tested by overwriting
 * x-authorization with a value the server refuses.
 */
package com.lorlezo.panelnow

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.lorlezo.panelnow.AccountScreens.account
import com.lorlezo.panelnow.AccountScreens.route
import com.lorlezo.panelnow.AccountScreens.row
import com.lorlezo.panelnow.AccountScreens.inPopup
import com.lorlezo.panelnow.AccountScreens.open
import com.lorlezo.panelnow.AppStart.waitUntil
import com.lorlezo.panelnow.ui.activity.MobileVerificationActivity
import com.lorlezo.panelnow.ui.activity.MyAccountActivity
import com.lorlezo.panelnow.ui.activity.ReauthActivity
import com.lorlezo.shared.ui.activity.MyMessageActivity
import com.lorlezo.shared.ui.activity.SettingActivity
import com.lorlezo.shared.ui.activity.SupportActivity
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.Preference
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.State
import standin.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/** My account (/user/my-account, where the home screen's account icon goes): profile, photo, name, e-mail, bank, links. */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest {

    /** The account screen of a new account, opened from home, once it shows the account. */
    private fun myAccount(account: State.Account): Activity {
        val screen = route(account, "/user/my-account")
        // Unlike the messages test's helper, this one also checks that the route opened
        // MyAccountActivity.
        assertTrue(screen is MyAccountActivity)
        waitUntil { screen.findViewById<TextView>(R.id.tv_username).text.toString() == account.userName }
        return screen
    }

    /** Taps [id], which asks for re-authentication first: the re-auth screen takes the mobile, its result comes back. */
    private fun withReauth(screen: Activity, account: State.Account, id: Int) {
        screen.findViewById<View>(id).performClick()
        var request = shadowOf(screen).nextStartedActivityForResult
        // Started activities with a negative request code are plain starts, which Robolectric
        // records too; they are skipped until the first request for a result.
        while (request.requestCode < 0) request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ReauthActivity::class.java.name, request.intent.component!!.className)
        // The re-auth screen is built from the same intent, so it gets whatever extras the account
        // screen put in.
        val reauth = Robolectric.buildActivity(ReauthActivity::class.java, request.intent).setup().get()
        reauth.findViewById<EditText>(R.id.et_mobile).setText(account.mobile)
        reauth.findViewById<View>(R.id.btn_verify).performClick()
        // The screen finishing marks that verification is over and its result is set.
        waitUntil { reauth.isFinishing }
        // Passes the re-auth result back the way onActivityResult would, with no data intent.
        shadowOf(screen).receiveResult(request.intent, shadowOf(reauth).resultCode, null)
    }

    @Test
    fun theAccountFromHomeShowsTheProfileAndTakesANewName() {
        val account = account()
        val screen = myAccount(account)
        // The profile text of the default account as account() creates it.
        assertEquals("Lee Jisu", screen.findViewById<TextView>(R.id.tv_profile).text.toString())

        screen.findViewById<View>(R.id.iv_edit_username).performClick()
        inPopup<EditText>(R.id.et_username).setText("newname7")
        inPopup<View>(R.id.tv_apply).performClick()
        waitUntil { screen.findViewById<TextView>(R.id.tv_username).text.toString() == "newname7" }
        // The server's record changed too, not only the screen.
        assertEquals("newname7", account.userName)
        // the answer holds the name and photo only: what the screen knows of the account stays
        assertEquals(account.email, ServiceManager.accountService.userEmail)
    }

    @Test
    fun anUpdateRefusedForAnEndedSessionSignsOutAndAsksToReauthenticate() {
        val screen = myAccount(account())
        // Replaces the stored session with one the server does not know, so the next update is
        // refused.
        Preference.put("x-authorization", "ended-session")
        screen.findViewById<View>(R.id.iv_edit_username).performClick()
        inPopup<EditText>(R.id.et_username).setText("newname8")
        inPopup<View>(R.id.tv_apply).performClick()
        val started = mutableListOf<String>()
        waitUntil {
            // Drains every started activity on each poll and keeps their names, since the re-auth
            // screen need not be the first one started.
            generateSequence { shadowOf(screen).nextStartedActivity }.forEach { started += it.component!!.className }
            ReauthActivity::class.java.name in started
        }
        // An empty token afterwards shows the refusal signed the user out.
        assertTrue(Preference.getString("x-authorization").isNullOrEmpty())
    }

    @Test
    fun aNameChangedUnderFourteenDaysAgoIsShownButNotEditable() {
        // -3 days puts the last name change inside the fourteen-day window the test names, so the
        // popup shows the name as text in place of the input.
        val screen = myAccount(account(days = -3))
        screen.findViewById<View>(R.id.iv_edit_username).performClick()
        assertEquals(View.GONE, inPopup<View>(R.id.et_username).visibility)
        assertEquals(View.VISIBLE, inPopup<View>(R.id.tv_username).visibility)
    }

    @Test
    fun aPickedPhotoBecomesTheAvatarAndTheOptionsOpenThePickerOrDeleteIt() {
        val account = account()
        val screen = myAccount(account) as MyAccountActivity
        val file = File(screen.cacheDir, "picked.jpg")
        // Writes a real 40×40 JPEG into the cache, so the upload has a readable file.
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // what the picker hands back for the one picked image
        screen.onResult(arrayListOf(LocalMedia().apply { path = file.absolutePath; realPath = file.absolutePath }))
        // The server's record gains an avatar once the upload finishes.
        waitUntil { account.avatar != null }
        assertEquals(account.email, ServiceManager.accountService.userEmail)

        // Granted so the photo options can go on to open the picker without stopping at a
        // permission request.
        shadowOf(screen.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // the picker takes no second tap within its double-tap window: the user's pause
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.iv_edit_photo).performClick()
        // The first option is expected to start the picture library's own activity, checked only
        // by its package prefix.
        row(screen.window.decorView as ViewGroup, screen.getString(R.string.photo_update_option_1)).performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
        screen.findViewById<View>(R.id.iv_edit_photo).performClick()
        row(screen.window.decorView as ViewGroup, screen.getString(R.string.photo_update_option_2)).performClick()
        // The second option deletes the photo on the server, leaving no avatar.
        waitUntil { account.avatar == null }
    }

    @Test
    fun theEmailChangesAfterReauthWithTheCodeSentToTheNewAddressNotWithAWrongOne() {
        val account = account()
        val screen = myAccount(account)
        withReauth(screen, account, R.id.catalogue_email)

        // Built from the mobile number, so it differs from the current address, m followed by the
        // mobile at example.com.
        val email = "changed.${account.mobile}@example.com"
        inPopup<EditText>(R.id.et_account).setText(email)
        inPopup<View>(R.id.btn_getCode).performClick()
        waitUntil { StandInServer.state().lastCode(email) != null }
        val right = StandInServer.state().lastCode(email)
        // Picks a code that is sure to differ from the right one: 111111 if the right code happens
        // to be 000000, otherwise 000000.
        inPopup<EditText>(R.id.et_code).setText(if (right == "000000") "111111" else "000000")
        inPopup<View>(R.id.btn_update).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == screen.getString(R.string.error_field_veficifation_invalid) }
        // The wrong code leaves the server's address unchanged.
        assertEquals("m${account.mobile}@example.com", account.email)

        // The popup is still up after the error, so the same fields take the right code.
        inPopup<EditText>(R.id.et_code).setText(right)
        inPopup<View>(R.id.btn_update).performClick()
        waitUntil { account.email == email }
    }

    @Test
    fun theBankAccountIsSavedFromTheBankList() {
        val account = account()
        val screen = myAccount(account)
        withReauth(screen, account, R.id.catalogue_bank)

        val spinner = inPopup<Spinner>(R.id.spinner)
        // The bank list loads asynchronously; more than one entry means index 1 exists for the
        // selection below.
        waitUntil { spinner.adapter != null && spinner.adapter.count > 1 }
        spinner.setSelection(1)
        inPopup<EditText>(R.id.et_bank_account).setText("110123456789")
        // The update button is enabled only once the inputs are valid, which happens after the
        // text change is processed.
        waitUntil { inPopup<View>(R.id.btn_update).isEnabled }
        inPopup<View>(R.id.btn_update).performClick()
        waitUntil { account.bankAccount == "110123456789" }
        // The chosen bank is stored along with the number.
        assertNotNull(account.bankNameId)
    }

    @Test
    fun aMobileChangeGoesToTheVerificationScreen() {
        val account = account()
        val screen = myAccount(account)
        withReauth(screen, account, R.id.catalogue_mobile)
        inPopup<View>(R.id.btn_update).performClick()
        // The update button here only starts MobileVerificationActivity for a result; the change
        // itself is not carried out.
        assertEquals(MobileVerificationActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun theLinksOpenMessagesSupportAndSettingsAndLogoutSignsOut() {
        val screen = myAccount(account())
        // Each open call taps a link on the same account screen and returns the screen it started.
        assertTrue(open(screen, R.id.catalogue_my_message) is MyMessageActivity)
        assertTrue(open(screen, R.id.catalogue_support) is SupportActivity)
        assertTrue(open(screen, R.id.catalogue_setting) is SettingActivity)

        screen.findViewById<View>(R.id.catalogueLogout).performClick()
        // Logout clears the token right away, so no wait is needed.
        assertTrue(Preference.getString("x-authorization").isNullOrEmpty())
    }
}
