/*
 * Exercises the signed-out side of the app from AppStart.loggedOut: the first-run access popup on
 * SignupActivity, the way on to LoginActivity, password and code sign-in, and Kakao and Facebook
 * sign-in. The helpers build on one another: landing returns the landing screen, loginScreen
 * confirms its popup and follows the login tap, and codeTab turns that screen's pager to the code
 * tab and waits for the tab fragment's view. Codes are never guessed; they are read from
 * StandInServer.lastCode for a mobile number or an e-mail address. Success is judged by the next
 * started activity and by the x-authorization preference, and failure by the message of the latest
 * showing dialog.
 */
package com.lorlezo.panelnow

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.lorlezo.panelnow.ui.activity.LoginActivity
import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.panelnow.ui.activity.SignupNavActivity
import com.lorlezo.panelnow.ui.fragment.PNLoginByVerificationFragment
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.widget.MaterialLinearLayout
import com.lorlezo.shared.widget.SecurityEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.tencent.mmkv.MMKV
import standin.server.StandInServer

/** The landing /index (access popup, SNS sign-in) and the login screen's two tabs, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * The cast fails the test at once if the app did not come to rest on SignupActivity.
     */
    private fun landing(): SignupActivity = AppStart.loggedOut() as SignupActivity

    private fun loginScreen(): LoginActivity {
        val landing = landing()
        // The calls are null-safe because the access popup may not be shown at all; the first test
        // clears have_read_permission so that it is.
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        landing.findViewById<View>(R.id.tv_login).performClick()
        // follow returns the activity the landing screen started, which must be the login screen.
        return AppStart.follow(landing) as LoginActivity
    }

    @Test
    fun theLandingAsksForAccessOnceThenOpensLogin() {
        // Clears the flag directly in MMKV so the popup appears even if an earlier test confirmed
        // it; the Preference read below sees this same key.
        MMKV.defaultMMKV().remove("have_read_permission")
        val landing = landing()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(Preference.getBoolean("have_read_permission"))
        assertFalse(popup.isShowing)

        landing.findViewById<View>(R.id.tv_login).performClick()
        assertTrue(AppStart.follow(landing) is LoginActivity)
    }

    @Test
    fun thePasswordSignsInAndTheAppGoesHome() {
        val login = loginScreen()
        login.findViewById<EditText>(R.id.et_identity).setText("01012345678")
        // SecurityEditText wraps an inner field, and view is the EditText that takes the text.
        login.findViewById<SecurityEditText>(R.id.edit_password).view.setText("Panel1234")
        login.findViewById<View>(R.id.btn_login).performClick()
        // Sign-in is asynchronous, so the test waits for the app to start its next screen before
        // following it.
        AppStart.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(AppStart.follow(login) is MainActivity)
        // A non-empty x-authorization is what these tests treat as signed in; the account tests
        // check that logout empties it.
        assertFalse(Preference.getString("x-authorization").isNullOrEmpty())
    }

    @Test
    fun aWrongPasswordAndAnEmptyIdentityShowTheirErrors() {
        val login = loginScreen()
        // leaving the identity empty: the password field's focus tells so
        login.findViewById<SecurityEditText>(R.id.edit_password).view.requestFocus()
        // The error is put on the identity container rather than on the field, and it must equal
        // the exact string resource.
        assertEquals(login.getString(R.string.error_field_input_mobile_email),
            login.findViewById<MaterialLinearLayout>(R.id.identity_container).error)

        login.findViewById<EditText>(R.id.et_identity).setText("01012345678")
        login.findViewById<SecurityEditText>(R.id.edit_password).view.setText("Wrong1234")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The failure comes back asynchronously as a dialog, so the test waits for a showing one
        // before comparing its text.
        AppStart.waitUntil { dialogMessage() != null }
        assertEquals(login.getString(R.string.error_field_signin_failure), dialogMessage())
        // A failed sign-in leaves no session token behind.
        assertTrue(Preference.getString("x-authorization").isNullOrEmpty())
    }

    @Test
    fun theCodeTabSignsInWithTheCodeTheSmsRetrieverReads() {
        // account() with no arguments creates an account on the server; only its mobile number is
        // used here.
        val mobile = AccountScreens.account().mobile
        val (login, tab) = codeTab()
        tab.findViewById<EditText>(R.id.et_identity).setText(mobile)
        tab.findViewById<View>(R.id.btn_getCode).performClick()
        // The button shows label_sent once the send call finishes, so by then the server has
        // recorded the code.
        AppStart.waitUntil { tab.findViewById<TextView>(R.id.btn_getCode).text.toString() == login.getString(R.string.label_sent) }
        val code = StandInServer.lastCode(mobile)

        // the SMS retriever hands the message to the app's receiver
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
            // A SUCCESS status is needed for the receiver to take the message at all; the code
            // sits in brackets inside the text, and the app must pull it into et_code.
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Panel Now code [$code]")
        }))
        // The code reaches et_code only through the broadcast, never typed by the test, which
        // proves the receiver handled it.
        AppStart.waitUntil { tab.findViewById<EditText>(R.id.et_code).text.toString() == code }
        tab.findViewById<View>(R.id.btn_login).performClick()
        AppStart.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(AppStart.follow(login) is MainActivity)
    }

    @Test
    fun aSecondMobileCodeGoesThroughTheCaptchaAndAnEmailCodeSignsIn() {
        val account = AccountScreens.account()
        // Sets a fixed ANDROID_ID before the login screen starts, so both code requests come from
        // the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val (login, tab) = codeTab()
        tab.findViewById<EditText>(R.id.et_identity).setText(account.mobile)
        tab.findViewById<View>(R.id.btn_getCode).performClick()
        AppStart.waitUntil { tab.findViewById<TextView>(R.id.btn_getCode).text.toString() == login.getString(R.string.label_sent) }
        // a device gets one free code a number; the next is sent once the reCAPTCHA check passes
        val first = StandInServer.lastCode(account.mobile)
        tab.findViewById<View>(R.id.btn_getCode).performClick()
        // The test never drives a captcha view; a new code on the server shows that the second
        // send went through.
        AppStart.waitUntil { StandInServer.lastCode(account.mobile) != first }

        // The same field takes an e-mail address, so the tab switches to the account's address.
        tab.findViewById<EditText>(R.id.et_identity).setText(account.email)
        tab.findViewById<View>(R.id.btn_getCode).performClick()
        // Only a non-null value is awaited, as no code existed for this address before.
        AppStart.waitUntil { StandInServer.lastCode(account.email) != null }
        // No SMS retriever applies to e-mail, so the code is typed in directly.
        tab.findViewById<EditText>(R.id.et_code).setText(StandInServer.lastCode(account.email))
        tab.findViewById<View>(R.id.btn_login).performClick()
        AppStart.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(AppStart.follow(login) is MainActivity)
    }

    @Test
    fun aCodeForAMobileOrEMailWithNoAccountShowsNotFound() {
        val (login, tab) = codeTab()
        // A number no account was created for; the address below must give the same not-found
        // message.
        tab.findViewById<EditText>(R.id.et_identity).setText("01098760000")
        tab.findViewById<View>(R.id.btn_getCode).performClick()
        AppStart.waitUntil { dialogMessage() == login.getString(R.string.error_field_signin_not_found) }
        // Dismissed so that the second wait sees a newly shown dialog, since dialogMessage reads
        // only a showing one.
        ShadowDialog.getLatestDialog().dismiss()
        tab.findViewById<EditText>(R.id.et_identity).setText("nobody.here@example.com")
        tab.findViewById<View>(R.id.btn_getCode).performClick()
        AppStart.waitUntil { dialogMessage() == login.getString(R.string.error_field_signin_not_found) }
    }

    @Test
    fun kakaoAndFacebookSignInsWithoutAnAccountGoToSignUpWithTheirBindToken() {
        val landing = landing()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        // Set before the tap; the value is not an account this test created, and the sign-up
        // screen is what is expected to follow.
        System.setProperty("standin.kakao.account", "kakao-new-1")
        landing.findViewById<View>(R.id.iv_kakao).performClick()
        AppStart.waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        val kakao = AppStart.follow(landing) as SignupNavActivity
        // The bind token's prefix tells which provider the sign-up came from: KA here, FA for
        // Facebook below.
        assertTrue(kakao.mBindToken.startsWith("KA"))

        // the Facebook SDK's login screen can't run here: its callback gets the token it would hand back
        landing.onSuccess(LoginResult(AccessToken("facebook-standin:fb-new-1", "app", "fb-new-1",
            null, null, null, null, null, null, null), null, setOf<String>(), setOf<String>()))
        AppStart.waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        val facebook = AppStart.follow(landing) as SignupNavActivity
        // The second sign-up is started from the same landing screen.
        assertTrue(facebook.mBindToken.startsWith("FA"))
    }

    /** The login screen on its code tab, the tab's view up. */
    private fun codeTab(): Pair<LoginActivity, View> {
        // earlier tests' login screens stay in this JVM: their code tabs' listeners go, as their onDestroy would drop them
        ChannelScope.unregister(PNLoginByVerificationFragment::class.java.simpleName)
        val login = loginScreen()
        // Page 1 of the pager is the code tab; its fragment is created only when the page is
        // shown, hence the wait for its view.
        login.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp).currentItem = 1
        AppStart.waitUntil { login.supportFragmentManager.find(PNLoginByVerificationFragment::class.java)?.view != null }
        // requireView is safe here because the wait above ensured the view exists.
        return login to login.supportFragmentManager.find<PNLoginByVerificationFragment>().requireView()
    }

    /**
     * Only a showing dialog counts, so a dismissed dialog's old message is never returned;
     * android.R.id.message is where a platform-style alert puts its text.
     */
    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
