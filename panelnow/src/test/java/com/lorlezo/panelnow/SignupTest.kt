/*
 * Drives sign-up in SignupNavActivity under Robolectric: the form, the agreement dialog, the
 * verification code step, the password step and the success step. The accounts StandInServer ends
 * up holding are checked afterwards. Each test starts from the logged-out landing, fills the form
 * with fillForm, then moves on by clicks. step() reads the navigation host's current fragment so a
 * test can wait for each step. idle() and waitFor() both run the main looper in 20 ms steps with
 * short real sleeps, so work posted from other threads gets processed. waitFor gives up after 10
 * seconds.
 */
package com.lorlezo.panelnow

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.lorlezo.panelnow.ui.activity.PdfActivity
import com.lorlezo.panelnow.ui.activity.SignupCompleteActivity
import com.lorlezo.panelnow.ui.activity.SignupNavActivity
import com.lorlezo.panelnow.ui.activity.SurveyCoverActivity
import com.therouter.TheRouter
import com.lorlezo.panelnow.ui.fragment.signup.SignupCodeFragment
import com.lorlezo.panelnow.ui.fragment.signup.SignupPwdFragment
import com.lorlezo.panelnow.ui.fragment.signup.SignupSuccessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.time.Duration

/** Sign-up /signup: the form, the agreement, the code sent to the mobile, the password, success. */
@RunWith(RobolectricTestRunner::class)
class SignupTest {
    /** From the launcher, logged out, the landing's mobile sign-up button. */
    private fun signupScreen(): SignupNavActivity {
        // Starts logged out. A dialog may be showing over the landing; if one has a confirm button
        // it is dismissed, and the null-checked calls do nothing when there is none.
        val landing = AppStart.loggedOut()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        landing.findViewById<View>(R.id.btn_login).performClick()
        return AppStart.follow(landing) as SignupNavActivity
    }

    @Test
    fun aMobileSignUpMakesTheAccountWithItsPassword() {
        val activity = signupScreen()
        // The last argument is typed into the gender field, next to the birthday.
        fillForm(activity, "01055557777", "Kim", "900101", "1")
        activity.findViewById<View>(R.id.signup_form_next_btn).performClick()
        val agreement = latestDialog()
        agreement.findViewById<View>(R.id.agree_all_cb).performClick()
        agreement.findViewById<View>(R.id.agree_btn).performClick()

        waitFor { step(activity) is SignupCodeFragment }
        // The code comes from the last one StandInServer recorded for this mobile, so this step
        // passes only if the app asked the server to send one.
        activity.findViewById<EditText>(R.id.signup_code_et).setText(StandInServer.lastCode("01055557777"))
        activity.findViewById<View>(R.id.signup_next_btn).performClick()

        waitFor { step(activity) is SignupPwdFragment }
        activity.findViewById<EditText>(R.id.item_pwd1_et).setText("Signup2024")
        activity.findViewById<EditText>(R.id.item_pwd2_et).setText("Signup2024")
        activity.findViewById<View>(R.id.signup_btn).performClick()

        waitFor { step(activity) is SignupSuccessFragment }
        // Once the success step shows, the server account must hold the password and the name
        // entered in the form.
        val account = StandInServer.state().account("01055557777")
        assertEquals("Signup2024", account.password)
        assertEquals("Kim", account.realName)

        // on to the profile survey over home, or home
        activity.findViewById<View>(R.id.signup_btn).performClick()
        // The next screen starts after the tap rather than at once, so the test waits until a
        // start is recorded. Either home or a survey cover is accepted.
        AppStart.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = AppStart.follow(activity)
        assertTrue(next is MainActivity || next is SurveyCoverActivity)
    }

    @Test
    fun aWrongCodeAndASecondSignUpOfTheMobileShowTheirMessages() {
        val activity = signupScreen()
        // the seed's test account holds this mobile already
        fillForm(activity, AppStart.MOBILE, "Lee", "900101", "2")
        activity.findViewById<View>(R.id.signup_form_next_btn).performClick()
        latestDialog().run {
            findViewById<View>(R.id.agree_all_cb).performClick()
            findViewById<View>(R.id.agree_btn).performClick()
        }
        waitFor { step(activity) is SignupCodeFragment }
        val right = StandInServer.lastCode(AppStart.MOBILE)
        // Picks a code sure to differ from the one sent, so the first attempt must be rejected.
        // For example, if the server sent 000000, then 111111 is entered.
        activity.findViewById<EditText>(R.id.signup_code_et).setText(if (right == "000000") "111111" else "000000")
        activity.findViewById<View>(R.id.signup_next_btn).performClick()
        // Passes once any TextView in the window shows the invalid-code message, and the code step
        // must still be current. Entering the right code then passes verification but hits the
        // duplicate-mobile check, which shows up as a dialog message.
        waitFor { activity.window.decorView.findAll<TextView>().map { it.text.toString() }.contains(activity.getString(R.string.error_field_veficifation_invalid)) }
        assertTrue(step(activity) is SignupCodeFragment)

        activity.findViewById<EditText>(R.id.signup_code_et).setText(right)
        activity.findViewById<View>(R.id.signup_next_btn).performClick()
        waitFor { latestDialog().findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(R.string.error_field_mobile_duplicate_signup) }
    }

    @Test
    fun theAgreementsInformationLinkOpensItsPdf() {
        val activity = signupScreen()
        fillForm(activity, "01055550000", "Choi", "900101", "1")
        activity.findViewById<View>(R.id.signup_form_next_btn).performClick()
        val agreement = latestDialog()
        // Every box except the second is checked one at a time, so only agree_2_cb decides whether
        // the agreement button can be enabled.
        for (other in listOf(R.id.agree_1_cb, R.id.agree_3_cb, R.id.agree_4_cb, R.id.agree_5_cb)) agreement.findViewById<View>(other).performClick()
        val box = agreement.findViewById<CheckBox>(R.id.agree_2_cb)
        (box.text as Spanned).getSpans(0, box.text.length, ClickableSpan::class.java).single().onClick(box)
        // the tap on the link also clicks the box, which keeps it unchecked: the agreement still can't be given
        box.performClick()
        assertFalse(box.isChecked || agreement.findViewById<View>(R.id.agree_btn).isEnabled)
        // the app names the document on an outside host, so the screen is not opened here (its download can't run)
        val pdf = shadowOf(activity).nextStartedActivity
        // The PDF screen is checked only among recorded starts, by its class name and by the end
        // of its key_url extra; it is never built.
        assertEquals(PdfActivity::class.java.name, pdf.component!!.className)
        assertTrue(pdf.getStringExtra("key_url")!!.endsWith("info-agreement-20231101.pdf"))
    }

    @Test
    fun aKakaoSignUpIsMadeAtTheCodeStepWithoutAPassword() {
        val landing = AppStart.loggedOut()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        // The property is set before the landing's iv_kakao tap. The account created after the
        // code step must carry exactly this value as its kakaoId, with no password step in
        // between.
        System.setProperty("standin.kakao.account", "kakao-signup-1")
        landing.findViewById<View>(R.id.iv_kakao).performClick()
        AppStart.waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        val activity = AppStart.follow(landing) as SignupNavActivity
        fillForm(activity, "01055559999", "Park", "900101", "1")
        activity.findViewById<View>(R.id.signup_form_next_btn).performClick()
        latestDialog().run {
            findViewById<View>(R.id.agree_all_cb).performClick()
            findViewById<View>(R.id.agree_btn).performClick()
        }
        waitFor { step(activity) is SignupCodeFragment }
        activity.findViewById<EditText>(R.id.signup_code_et).setText(StandInServer.lastCode("01055559999"))
        activity.findViewById<View>(R.id.signup_next_btn).performClick()
        waitFor { step(activity) is SignupSuccessFragment }
        assertEquals("kakao-signup-1", StandInServer.state().account("01055559999").kakaoId)
    }

    @Test
    fun theSignUpCompleteScreenGoesOnFromItsRoute() {
        val home = AppStart.loggedIn()
        // The route is opened while logged in. The screen that follows tv_next may be home or a
        // survey cover, so both are accepted.
        TheRouter.build("/signup/complete").navigation(home)
        val complete = AppStart.follow(home) as SignupCompleteActivity
        complete.findViewById<View>(R.id.tv_next).performClick()
        AppStart.waitUntil { shadowOf(complete).peekNextStartedActivity() != null }
        val next = AppStart.follow(complete)
        assertTrue(next is MainActivity || next is SurveyCoverActivity)
    }

    /**
     * Fills the form in order: mobile, carrier from a picker dialog, birthday, gender and name.
     * Each field is waited for until it can be found before it is filled, and the method returns
     * only once the next button is enabled. The opening idle gives the form time to settle.
     */
    private fun fillForm(activity: Activity, mobile: String, name: String, birthday: String, gender: String) {
        idle(300)
        activity.findViewById<EditText>(R.id.item_form_et).setText(mobile)
        waitFor { activity.findViewById<View>(R.id.item_form_carrier_ll) != null }
        activity.findViewById<View>(R.id.item_form_carrier_ll).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.carrier_tv1) != null }
        // The first carrier entry of the picker dialog is taken.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.carrier_tv1).performClick()
        waitFor { activity.findViewById<View>(R.id.item_birthday_et) != null }
        activity.findViewById<EditText>(R.id.item_birthday_et).setText(birthday)
        activity.findViewById<EditText>(R.id.item_gender_et).setText(gender)
        waitFor { activity.findViewById<View>(R.id.itemFormEt) != null }
        activity.findViewById<EditText>(R.id.itemFormEt).setText(name)
        waitFor { activity.findViewById<View>(R.id.signup_form_next_btn).isEnabled }
    }

    /**
     * Idles 200 ms so that a dialog opened by the last click is registered before it is fetched.
     * If none is shown yet, this returns null and the caller fails.
     */
    private fun latestDialog(): Dialog {
        idle(200)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The current step is the primary navigation fragment of the signup_nav_host NavHostFragment,
     * or null while none is set.
     */
    private fun step(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.signup_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Runs the main looper for about ms of wall time. Each round advances its clock 20 ms and
     * sleeps 10 ms, so idle(300) gives at most about 30 rounds.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * The condition is tested before each round, so one that is already true returns at once.
     * Otherwise the wait fails with "timed out" after 10 s of wall time.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
