/*
 * Runs the sign-up screen: it clears earlier Facebook and BuzzScreenHost sessions, then offers
 * Kakao and Facebook sign-in from a layout inflated into a view stub. Each provider's token goes
 * to SignupViewModel, and the flow it returns is collected and passed to handleResult with a
 * provider tag. Facebook results come back through onActivityResult into a CallbackManager, which
 * initView must create first, with the activity itself as the registered callback. Kakao uses a
 * nonce that is regenerated on each tap and shared with the callback lambda, so the view model
 * receives the same value Kakao was given.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenvitec.buzzscreen.extension.BuzzScreenHost
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.ui.dialog.AccessPermissionPopup
import com.lorlezo.panelnow.viewmodel.SignupViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivitySignupBinding
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.util.AntiShakeUtils
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.util.Utility
import com.kakao.sdk.user.UserApiClient
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import java.util.UUID

@AndroidEntryPoint
class SignupActivity : Hilt_SignupActivity(), FacebookCallback<LoginResult> {
    /**
     * Assigned in initView; onActivityResult reads it, so a result delivered before initView runs
     * would throw.
     */
    private lateinit var callbackManager: CallbackManager

    private val viewmodel : SignupViewModel by viewModels()

    private fun facebookLogin(accessToken: String) {
        val flow = viewmodel.facebookLogin(accessToken)
        lifecycleScope?.launch {
            // With CREATED as the target state, collection runs until the activity is destroyed,
            // so results are still handled while it is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    handleResult(result, "facebook")
                }
            }
        }
    }

    /**
     * The nonce must be the one passed to the Kakao login call that produced these tokens.
     */
    private fun kakaoLogin(idToken: String?, accessToken: String, nonce: String) {
        val flow = viewmodel.kakaoLogin(idToken, accessToken, nonce)
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    handleResult(result, "kakao")
                }
            }
        }
    }


    private fun showAppAccessPermission() {

        val popup = AccessPermissionPopup(this)

        // Back presses and outside touches are disabled, so the popup closes only through its own
        // controls.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .asCustom(popup)
        popup.show()
    }

    override fun initEvent() {
        super.initEvent()


        // The popup is shown only while the stored flag is false.
        if(!Preference.getBoolean("have_read_permission")) showAppAccessPermission()

        mBinding.tvLogin.setOnClickListener {
            trackEvent("signin")
            openActivity(this, LoginActivity::class.java)
        }

    }

    override fun initView() {
        super.initView()
        FirebaseMessaging.getInstance().token

        BuzzScreenHost.logout()
        BuzzScreenHost.requestDeactivation()

        // Logging out first means the Facebook button always starts a new login.
        LoginManager.getInstance().logOut()
        // The OR keeps the existing paint flags and only adds the underline.
        mBinding.tvLogin.paintFlags = mBinding.tvLogin.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvLogin.visibility = View.VISIBLE
        mBinding.viewStub.setLayoutResource(R.layout.viewstub_signup)

        // A ViewStub can be inflated only once, so this setup must run once per activity instance.
        val view = mBinding.viewStub.inflate()

        // The lambda below captures this variable and reads it when Kakao calls back, so it sees
        // the value set by the latest click.
        var nonce = ""

        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            LOG.I("123", "Kakao login callback. error=$error")
            if(error != null) {
                // On failure only the app's key hash is logged, and no login request is made.
                LOG.I("123", "keyHash=${Utility.getKeyHash(this)}")
            } else if (token != null) {
                // idToken may be null and is passed on as it is.
                kakaoLogin(token.idToken, token.accessToken, nonce)
            }
        }

        val kakao = view.findViewById<ImageView>(R.id.iv_kakao)
        kakao.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            trackEvent("ic_kakao")

            // a fresh nonce for every login attempt
            nonce = UUID.randomUUID().toString()
            // Uses the KakaoTalk app when it is available and otherwise falls back to account
            // login; both paths report to the same callback.
            if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
                UserApiClient.instance.loginWithKakaoTalk(this, nonce = nonce, callback = callback)
            } else {
                UserApiClient.instance.loginWithKakaoAccount(this, nonce = nonce, callback = callback)
            }
        }

        val facebook = view.findViewById<ImageView>(R.id.iv_facebook)
        facebook.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            trackEvent("ic_facebook")
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
        }

        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Facebook login request code is forwarded to the callback manager.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCancel() {
        LOG.E("123", "Facebook login onCancel")
    }

    override fun onError(error: FacebookException) {
        LOG.E("123", "Facebook login error. e=$error")
    }

    override fun onSuccess(result: LoginResult) {
        LOG.I("123", "Facebook login success.")
        // Only the access token string is sent to the view model.
        facebookLogin(result.accessToken.token)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun toSignupForm(bindToken: String?) {
        // The event is tracked only when bindToken is null or empty.
        if(bindToken.isNullOrEmpty()) trackEvent("btn_signup_with_mobile")
        // bindToken goes into the "field" extra, even when it is null.
        TheRouter.build("/signup").withString("field", bindToken).navigation(this)
    }
}
