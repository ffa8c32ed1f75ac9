package com.lorlezo.panelnow

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import com.lorlezo.panelnow.ui.activity.LoginActivity
import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.panelnow.ui.activity.SignupNavActivity
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.widget.MaterialLinearLayout
import com.lorlezo.shared.widget.SecurityEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.tencent.mmkv.MMKV

/** The landing /index (access popup, SNS sign-in) and the login screen's two tabs, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private fun landing(): SignupActivity = AppStart.loggedOut() as SignupActivity

    private fun loginScreen(): LoginActivity {
        val landing = landing()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        landing.findViewById<View>(R.id.tv_login).performClick()
        return AppStart.follow(landing) as LoginActivity
    }

    @Test
    fun theLandingAsksForAccessOnceThenOpensLogin() {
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
        login.findViewById<SecurityEditText>(R.id.edit_password).view.setText("Panel1234")
        login.findViewById<View>(R.id.btn_login).performClick()
        AppStart.waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(AppStart.follow(login) is MainActivity)
        assertFalse(Preference.getString("x-authorization").isNullOrEmpty())
    }

    @Test
    fun aWrongPasswordAndAnEmptyIdentityShowTheirErrors() {
        val login = loginScreen()
        // leaving the identity empty: the password field's focus tells so
        login.findViewById<SecurityEditText>(R.id.edit_password).view.requestFocus()
        assertEquals(login.getString(R.string.error_field_input_mobile_email),
            login.findViewById<MaterialLinearLayout>(R.id.identity_container).error)

        login.findViewById<EditText>(R.id.et_identity).setText("01012345678")
        login.findViewById<SecurityEditText>(R.id.edit_password).view.setText("Wrong1234")
        login.findViewById<View>(R.id.btn_login).performClick()
        AppStart.waitUntil { dialogMessage() != null }
        assertEquals(login.getString(R.string.error_field_signin_failure), dialogMessage())
        assertTrue(Preference.getString("x-authorization").isNullOrEmpty())
    }

    @Test
    fun kakaoAndFacebookSignInsWithoutAnAccountGoToSignUpWithTheirBindToken() {
        val landing = landing()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_confirm)?.performClick()
        System.setProperty("standin.kakao.account", "kakao-new-1")
        landing.findViewById<View>(R.id.iv_kakao).performClick()
        AppStart.waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        val kakao = AppStart.follow(landing) as SignupNavActivity
        assertTrue(kakao.mBindToken.startsWith("KA"))

        // the Facebook SDK's login screen can't run here: its callback gets the token it would hand back
        landing.onSuccess(LoginResult(AccessToken("facebook-standin:fb-new-1", "app", "fb-new-1",
            null, null, null, null, null, null, null), null, setOf<String>(), setOf<String>()))
        AppStart.waitUntil { shadowOf(landing).peekNextStartedActivity() != null }
        val facebook = AppStart.follow(landing) as SignupNavActivity
        assertTrue(facebook.mBindToken.startsWith("FA"))
    }

    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
