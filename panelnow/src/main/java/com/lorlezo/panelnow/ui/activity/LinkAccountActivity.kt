/*
 * Lets the user link Facebook and Kakao accounts from a two-row list. Tapping an unlinked row
 * starts that SDK's login. Facebook's result comes back through onActivityResult, then
 * callbackManager, then onSuccess, while Kakao's comes through a lambda. Each token goes to the
 * view model, whose flow is collected and routed to handleResult to drive the loading state, the
 * duplicate-link dialog and the row refresh. initEvent must run before any Facebook result
 * arrives, because callbackManager is lateinit.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.viewmodel.PNLinkAccountViewModel
import com.lorlezo.shared.data.LinkAccount
import com.lorlezo.shared.http.ResponseResult
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import kotlinx.coroutines.launch
import java.util.UUID

class LinkAccountActivity :
    Hilt_LinkAccountActivity(),
    FacebookCallback<LoginResult> {

    private lateinit var callbackManager: CallbackManager
    private val viewmodel: PNLinkAccountViewModel by viewModels()

    private fun bindFacebook(accessToken: String) {
        val flow = viewmodel.bindFacebook(accessToken)
        lifecycleScope.launch {
            // Collection stays active while the activity is at least CREATED, so a result that
            // arrives while it is stopped is still handled. Each bind call launches its own
            // collector.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleResult(it, "FACEBOOK")
                }
            }
        }
    }

    private fun bindKakao(idToken: String?, accessToken: String, nonce: String) {
        val flow = viewmodel.bindKakao(idToken, accessToken, nonce)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleResult(it, "KAKAO")
                }
            }
        }
    }

    fun handleResult(it: ResponseResult<String>, channel: String) {
        when (it) {
            is ResponseResult.Loading -> {
                showLoading()
            }

            is ResponseResult.Error -> {
                hideLoading()
                val apiError = handleApiError(it.exception)
                // Only code 409001, an account already linked elsewhere, gets a dialog. For any
                // other code this method just hides the loading indicator.
                when (apiError.code) {
                    // 중복 연결 오류
                    409001 ->
                        showDialog(R.string.error_settings_link_account_duplicated, R.string.label_close) {}
                }
            }

            is ResponseResult.Success -> {
                hideLoading()
                // The channel string must match the one given in prepareData so refreshUI can find
                // the right row.
                refreshUI(channel)
            }
        }
    }


    override fun initEvent() {
        super.initEvent()
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    override fun initView() {
        super.initView()

        // The lambda captures this var, not its value, so it reads the nonce assigned on the
        // latest Kakao tap. That same nonce is then sent to the view model along with the tokens.
        var nonce = ""
        val callback = { token: OAuthToken?, error: Throwable? ->
            // 카카오 로그인 콜백 처리
            if (error == null && token != null) {
                bindKakao(token.idToken, token.accessToken, nonce)
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.data[position] as LinkAccount
            // Rows that are already linked ignore taps, so a channel cannot be bound twice from
            // this screen.
            if (item.linkStatus) {
                return@setOnItemChildClickListener
            }
            // Positions follow the order in prepareData, where 0 is Facebook and 1 is Kakao.
            // Reordering that list requires changing these branches too.
            when (position) {
                0 -> {
                    LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
                }

                1 -> {
                    nonce = UUID.randomUUID().toString()
                    // 카카오톡 로그인이 가능하면 카카오톡으로, 아니면 카카오계정으로 로그인
                    if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) {
                        UserApiClient.instance.loginWithKakaoTalk(this, nonce = nonce, callback = callback)
                    } else {
                        UserApiClient.instance.loginWithKakaoAccount(this, nonce = nonce, callback = callback)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the Facebook login request code is forwarded. Without this, onSuccess would
            // never be called.
            CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() -> {
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun prepareData(): List<LinkAccount> {
        return mutableListOf(
            LinkAccount(
                R.drawable.ic_sns_facebook,
                "FACEBOOK",
                R.string.label_facebook,
                false
            ),
            LinkAccount(
                R.drawable.ic_sns_kakao,
                "KAKAO",
                R.string.label_kakaotalk,
                false
            )
        )
    }

    override fun onSuccess(result: LoginResult) {
        // 페이스북 로그인 성공 후 인증 처리
        bindFacebook(result.accessToken.token)
    }

    /**
     * No loading indicator is shown before the bind starts, so a cancelled or failed login leaves
     * nothing to undo.
     */
    override fun onCancel() {}

    override fun onError(error: FacebookException) {}
}
