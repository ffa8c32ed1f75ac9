/*
 * Runs the sign-in screen: it offers password and verification-code sign-in as two tab pages, and
 * Kakao or Facebook sign-in when an SNSLoginEvent arrives. Each social SDK hands back a token,
 * which goes to SigninViewModel. The returned flow is collected and passed to handleResult. That
 * method shows or hides loading, turns error codes into dialogs and, on success, sends the user on
 * according to the response's meta code. The nonce set in requestKakao is read later by the Kakao
 * callback. The callbackManager created in initView must exist before onActivityResult forwards a
 * Facebook result. The selected tab index drives pageName.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.ui.fragment.PNLoginByPasswordFragment
import com.lorlezo.panelnow.ui.fragment.PNLoginByVerificationFragment
import com.lorlezo.panelnow.viewmodel.SigninViewModel
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.SNSLoginEvent
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.databinding.ActivityLoginBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.activity.ReactivateActivity
import com.lorlezo.shared.util.Preference
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import com.flyco.tablayout.listener.OnTabSelectListener
import java.util.UUID
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity(),
    OnTabSelectListener, FacebookCallback<LoginResult> {

    private val viewmodel: SigninViewModel by viewModels()
    private lateinit var callbackManager: CallbackManager
    private var nonce = ""

    override fun initEvent() {
        super.initEvent()
        // Starts the Play services SMS retriever so a verification message can be picked up; this
        // activity does not act on its success or failure.
        val task = SmsRetriever.getClient(this).startSmsRetriever()
        task.addOnSuccessListener {
        }.addOnFailureListener {
        }

        // The listener is keyed by this class's simple name; event index 0 starts Kakao, 1 starts
        // Facebook, and any other index is ignored.
        ChannelScope.register(
            this::class.java.simpleName,
            SNSLoginEvent::class.java
        ) {
            if (it.index == 0) {
                requestKakao()
            } else if (it.index == 1) {
                requestFacebook()
            }
        }
    }

    /**
     * Shared by both Kakao login paths and acts only when there is no error and a token is
     * present; a missing idToken becomes an empty string, and the nonce is the one requestKakao
     * stored just before starting the login.
     */
    private val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
        if (error == null && token != null) {
            kakaoLogin(
                tokenId = token.idToken.orEmpty(),
                accessToken = token.accessToken,
                nonce = this.nonce
            )
        }
    }

    override fun initView() {
        super.initView()
        // Titles are given in the same order as getFragments, password first and verification
        // second, which the 0 and 1 positions in onTabSelect depend on.
        mBinding.tab.setViewPager(
            mBinding.vp, arrayOf(
                getString(R.string.signin_password),
                getString(R.string.signin_verification_code)
            )
        )
        // Must be created before any Facebook login result returns, because onActivityResult uses
        // this lateinit field.
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance().registerCallback(
            callbackManager,
            this)

        mBinding.tab.setOnTabSelectListener(this)
    }

    override fun getFragments(): List<BaseFragment<*>> =
        listOf(
            PNLoginByPasswordFragment(),
            PNLoginByVerificationFragment(),
        )

    /**
     * Only index 0 counts as password; any other value of item reports the verification page.
     */
    override val pageName: String
        get() = if (item == 0) "Sign in with Password" else "Sign in with Verification"

    private var item = 0
    /**
     * Tracks the tab and records it in item for pageName; onTabReselect only tracks and leaves
     * item unchanged.
     */
    override fun onTabSelect(position: Int) {
        when (position) {
            0 -> trackEvent("tab_signin_password")
            1 -> trackEvent("tab_signin_verification_code")
        }
        item = position
    }

    override fun onTabReselect(position: Int) {
        when (position) {
            0 -> trackEvent("tab_signin_password")
            1 -> trackEvent("tab_signin_verification_code")
        }
    }

    /**
     * Each call launches its own collector, which runs while the activity is at least CREATED and
     * is cancelled when it is destroyed.
     */
    private fun kakaoLogin(tokenId: String, accessToken: String, nonce: String) {
        val flow = viewmodel.kakaoLogin(tokenId, accessToken, nonce)
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleResult(it, "kakao")
                }
            }
        }
    }

    private fun facebookLogin(accessToken: String) {
        val flow = viewmodel.facebookLogin(accessToken)
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleResult(it, "facebook")
                }
            }
        }
    }

    /**
     * Loading shows the spinner and the other two cases hide it. Errors pass through
     * handleApiError: 401001 and 401002 show a dialog whose close finishes the activity, 409001
     * shows a dialog and stays, and any other code shows nothing. The brand only names the
     * tracking event on success.
     */
    fun handleResult(result: ResponseResult<SignInResult>, brand: String) {
        when (result) {
            is ResponseResult.Loading -> {
                showLoading()
            }

            is ResponseResult.Error -> {
                hideLoading()
                val s = handleApiError(result.exception)
                when (s.code) {
                    401001 -> {//denied
                        showDialog(
                            R.string.denied_des, R.string.label_close, R.string.denied_title,
                        ) {
                            trackEvent("Access denied_close", true)
                            finish()
                        }
                    }

                    401002 -> {//withdraw
                        showDialog(
                            R.string.error_field_mobile_withdraw_signup,
                            R.string.label_close
                        ) {
                            finish()
                        }
                    }

                    409001 -> {//duplicate
                        showDialog(
                            R.string.error_field_mobile_sns_duplicate,
                            R.string.label_close
                        ) {
                        }
                    }
                }
            }

            is ResponseResult.Success -> {
                hideLoading()
                requestLoginSuccess(result, brand)
            }
        }
    }

    private fun requestFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    private fun requestKakao() {
        // A fresh random nonce for each attempt, kept in the field so the callback can send the
        // same value to the backend.
        this.nonce = UUID.randomUUID().toString()
        // Uses the KakaoTalk app when it can, otherwise the Kakao account login; both report to
        // the same callback.
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
            UserApiClient.instance.loginWithKakaoTalk(this, nonce = nonce, callback = callback)
        } else {
            UserApiClient.instance.loginWithKakaoAccount(this, nonce = nonce, callback = callback)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying the Facebook login request code reach the callback manager, which
        // then calls onSuccess, onCancel or onError on this activity.
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Only the access token string goes to the backend; cancellation and errors leave the screen
     * as it is.
     */
    override fun onSuccess(result: LoginResult) {
        facebookLogin(result.accessToken.token)
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }

    /**
     * Branches on the meta code. 200000 opens signup with bind_token. 201000 stores
     * authorization_token under "x-authorization" and notifies the account service, and for brand
     * "kakao" it tracks "kakao_complete sign in". 201001 opens ReactivateActivity with the token.
     * 201002 routes with the token, or "" if there is none. 201003 stores the token, then opens
     * consent. Other codes do nothing.
     */
    private fun requestLoginSuccess(result: ResponseResult.Success<SignInResult>, brand: String) {
        val code = result.meta.code
        when (code) {
            200000 -> {
                toSignupForm(result.data?.bind_token)
            }

            201000 -> {
                trackEvent("${brand}_complete sign in")
                Preference.put("x-authorization", result.data?.authorization_token)
                ServiceManager.accountService.notifyLoginSuccess(false)
            }

            201001 -> {
                val intent = Intent(this, ReactivateActivity::class.java)
                intent.putExtra("accessToken", result.data?.authorization_token)
                startActivity(intent)
            }

            201002 -> {
                TheRouter.build("/post-required-data")
                    .withString("accessToken", result.data?.authorization_token ?: "")
                    .navigation(this)
            }

            201003 -> {
                Preference.put("x-authorization", result.data?.authorization_token)
                openActivity(this, ConsentActivity::class.java)
            }
        }
    }

    /**
     * The bind token is sent as the "field" string and may be null when the response carried no
     * data.
     */
    private fun toSignupForm(bindToken: String? = "") {
        TheRouter.build("/signup")
            .withString("field", bindToken)
            .navigation(this)
    }
}
