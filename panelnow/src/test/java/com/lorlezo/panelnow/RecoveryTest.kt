/*
 * Walks the ways back into the app (forgot password, re-auth, reactivation, identity check,
 * consent and forced update), starting from the logged-out launcher or a signed-in home. Each test
 * adds its own account to StandInServer's state and, after the screens act, reads back that
 * account's fields such as password, status or flags. loginScreen and signIn bring a test to
 * whichever screen the login leads to, and the cast on the result checks that the app chose that
 * screen. Robolectric only records activities started for a result, so the tests follow them or
 * feed their results back by hand. pickBirthday and dialogMessage read Android dialogs through
 * Robolectric's shadows.
 */
package com.lorlezo.panelnow

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.lorlezo.panelnow.ui.activity.ConsentActivity
import com.lorlezo.panelnow.ui.activity.ForgotPasswordActivity
import com.lorlezo.panelnow.ui.activity.LoginActivity
import com.lorlezo.panelnow.ui.activity.MobileIdentificationActivity
import com.lorlezo.panelnow.ui.activity.MobileVerificationActivity
import com.lorlezo.panelnow.ui.activity.ReauthActivity
import com.lorlezo.panelnow.ui.activity.UpdateVersionActivity
import com.lorlezo.shared.ui.activity.ReactivateActivity
import com.lorlezo.shared.ui.activity.ResetPasswordActivity
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.widget.SecurityEditText
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Recovering access: forgot/reset password, re-auth, reactivation, identity check, consent, forced update. */
@RunWith(RobolectricTestRunner::class)
class RecoveryTest {
    @Before
    fun start() {
        // Only the server is started here; each test adds the account it needs.
        StandInServer.start(AppStart.PORT)
    }

    /** From the launcher, logged out, to the login screen and its password tab. */
    private fun loginScreen(): LoginActivity {
        val landing = AppStart.loggedOut()
        // A dialog may or may not be showing on landing. If one is, its confirm button dismisses
        // it.
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        landing.findViewById<View>(R.id.tv_login).performClick()
        return AppStart.follow(landing) as LoginActivity
    }

    private fun signIn(login: Activity, mobile: String, password: String): Activity {
        login.findViewById<EditText>(R.id.et_identity).setText(mobile)
        // SecurityEditText wraps a field that is reached through its view property.
        login.findViewById<SecurityEditText>(R.id.edit_password).view.setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        // The login is asynchronous, so the test waits until the login screen has started its next
        // activity before following it.
        AppStart.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return AppStart.follow(login)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheCodeSentToTheMobile() {
        // The returned account is kept, so its password can be checked on the server side at the
        // end.
        val account = StandInServer.state().addAccount("forgot@example.com", "01044441111", "Forgot1234", 0)
        val login = loginScreen()
        login.findViewById<View>(R.id.tv_forgot_password).performClick()
        val forgot = AppStart.follow(login) as ForgotPasswordActivity
        forgot.findViewById<EditText>(R.id.et_mobile).setText("01044441111")
        forgot.findViewById<View>(R.id.btn_getCode).performClick()
        // The code is read from the server, which holds the last code it issued for this mobile.
        AppStart.waitUntil { StandInServer.lastCode("01044441111") != null }
        forgot.findViewById<EditText>(R.id.et_code).setText(StandInServer.lastCode("01044441111"))
        forgot.findViewById<View>(R.id.btn_verify).performClick()
        AppStart.waitUntil { shadowOf(forgot).peekNextStartedActivity() != null }
        val reset = AppStart.follow(forgot) as ResetPasswordActivity
        reset.findViewById<SecurityEditText>(R.id.set_password).view.setText("Renewed2024")
        reset.findViewById<SecurityEditText>(R.id.set_confirm_password).view.setText("Renewed2024")
        reset.findViewById<View>(R.id.btn_update).performClick()
        AppStart.waitUntil { reset.isFinishing }
        // The server now holds the new password.
        assertEquals("Renewed2024", account.password)
    }

    @Test
    fun aDormantAccountIsReactivatedWithItsBirthday() {
        val account = StandInServer.state().addAccount("sleepy@example.com", "01044442222", "Sleepy1234", 0)
        // The account is marked DORMANT before the login, so the login leads to
        // ReactivateActivity.
        account.status = "DORMANT"
        val reactivate = signIn(loginScreen(), "01044442222", "Sleepy1234") as ReactivateActivity

        pickBirthday(reactivate, 1980, 5, 5)
        reactivate.findViewById<View>(R.id.btn_reactivate).performClick()
        // A birthday that doesn't match is refused, and the account stays dormant.
        AppStart.waitUntil { dialogMessage() == reactivate.getString(R.string.error_field_dormant_activation_failed) }
        assertEquals("DORMANT", account.status)

        pickBirthday(reactivate, 1990, 1, 1)
        reactivate.findViewById<View>(R.id.btn_reactivate).performClick()
        AppStart.waitUntil { dialogMessage() == reactivate.getString(R.string.dormant_activation_complete) }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the dialog's queued work completes the reactivation before status and token are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ACTIVE", account.status)
        assertFalse(Preference.getString("x-authorization").isNullOrEmpty())
    }

    @Test
    fun anAccountWithoutIdentityIsIdentifiedBeforeItSignsIn() {
        val account = StandInServer.state().addAccount("noid@example.com", "01044443333", "Noid12345", 0)
        account.requireMobileIdentification = true
        val identification = signIn(loginScreen(), "01044443333", "Noid12345") as MobileIdentificationActivity
        // With identification still required, the login stores no token.
        assertTrue(Preference.getString("x-authorization").isNullOrEmpty())

        identification.findViewById<View>(R.id.btn_next).performClick()
        val page = AppStart.follow(identification) as MobileVerificationActivity
        val webView = page.mBinding.webView
        AppStart.waitUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // the carrier's identification page (the stand-in's, at the setting's address) takes the screen's form,
        // then the user's identity, and answers with the app's link
        val form = shadowOf(webView).lastLoadDataWithBaseURL
        // Pulls the hidden EncodeData value out of the form that the web view was given.
        val encodeData = Regex("name=\"EncodeData\" value=\"([^\"]*)\"").find(form.data)!!.groupValues[1]
        // Posts that value to the form's base URL, as the web page would, and reads back the
        // identity page.
        val identityPage = (URL(form.baseUrl).openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write("m=checkplusService&EncodeData=${URLEncoder.encode(encodeData, "UTF-8")}".toByteArray()) }
            inputStream.reader().readText()
        }
        val reqNum = Regex("name=\"req_num\" value=\"([^\"]*)\"").find(identityPage)!!.groupValues[1]
        val answer = URL("${form.baseUrl}/result?req_num=$reqNum&mobile=01044443333&real_name=Tester&birthday=19900101&gender=FEMALE")
            .openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, the app's link, can be read.
        answer.instanceFollowRedirects = false
        // Gives that link to the web view's client as if the page had navigated to it, which sets
        // the screen's result.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, answer.getHeaderField("Location"))
        val result = shadowOf(page).resultIntent
        // The identification screen gets that result by hand and then signs in.
        shadowOf(identification).receiveResult(Intent(identification, MobileVerificationActivity::class.java),
            shadowOf(page).resultCode, result)
        AppStart.waitUntil { !Preference.getString("x-authorization").isNullOrEmpty() }
        assertFalse(account.requireMobileIdentification)
    }

    @Test
    fun consentSavesTheNotificationChoiceAfterAskingOnce() {
        val account = StandInServer.state().addAccount("consent@example.com", "01044444444", "Consent123", 0)
        // With notificationSet false, the login leads to the consent screen.
        account.notificationSet = false
        val consent = signIn(loginScreen(), "01044444444", "Consent123") as ConsentActivity
        consent.findViewById<CheckBox>(R.id.cb_survey_push).isChecked = false
        consent.findViewById<CheckBox>(R.id.cb_others_push).isChecked = true
        consent.findViewById<View>(R.id.tv_confirm).performClick()
        // The first confirm only shows a popup and saves nothing.
        assertFalse(account.notificationSet)
        // the popup asks once; a second confirm saves the choice as it is
        consent.findViewById<View>(R.id.tv_confirm).performClick()
        AppStart.waitUntil { account.notificationSet }
        assertFalse(account.surveyNotifiable)
        assertTrue(account.otherMarketingNotifiable)
    }

    @Test
    fun reAuthTakesOnlyTheAccountsOwnMobile() {
        val home = AppStart.loggedIn()
        TheRouter.build("/re-auth").navigation(home)
        val reauth = AppStart.follow(home) as ReauthActivity
        val mobile = reauth.findViewById<EditText>(R.id.et_mobile)
        mobile.setText("01099998888")
        reauth.findViewById<View>(R.id.btn_verify).performClick()
        AppStart.waitUntil { dialogMessage() == reauth.getString(R.string.error_field_reauth) }

        mobile.setText("0101234567899")
        // The field keeps only eleven characters: "0101234567899" becomes "01012345678", which the
        // verify below accepts.
        assertEquals("01012345678", mobile.text.toString())
        reauth.findViewById<View>(R.id.btn_verify).performClick()
        AppStart.waitUntil { reauth.isFinishing }
        assertEquals(200, shadowOf(reauth).resultCode)
        // A successful re-auth leaves an x-reauthorization token in Preference.
        assertFalse(Preference.getString("x-reauthorization").isNullOrEmpty())
    }

    @Test
    fun theForcedUpdateOpensTheStoreAndBackStays() {
        val home = AppStart.loggedIn()
        TheRouter.build("/update").navigation(home)
        val update = AppStart.follow(home) as UpdateVersionActivity
        update.findViewById<View>(R.id.btn_update).performClick()
        assertEquals("market://details?id=com.lorlezo.panelnow", shadowOf(update).nextStartedActivity.data.toString())
        update.onBackPressed()
        // Back is swallowed, so the forced update screen can't be left.
        assertFalse(update.isFinishing)
    }

    private fun pickBirthday(reactivate: Activity, year: Int, month: Int, day: Int) {
        reactivate.findViewById<View>(R.id.date).performClick()
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val wheels = mutableListOf<NumberPicker>()
        // Walks the dialog's view tree depth first and collects every NumberPicker in the order it
        // is met; the code takes the first three as year, month and day.
        fun collect(v: View) {
            if (v is NumberPicker) wheels += v else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(picker.window!!.decorView)
        wheels[0].value = year
        wheels[1].value = month
        wheels[2].value = day
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Fifty milliseconds of looper time let the positive button's work run before the
        // reactivate button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Gives null when there is no dialog, when it isn't showing, or when it has no
     * android.R.id.message view.
     */
    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
