package com.lorlezo.shared.ui.fragment

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.ResetPasswordEvent
import com.lorlezo.shared.data.SignInResult
import com.lorlezo.shared.databinding.FragmentLoginByPasswordBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.activity.ReactivateActivity
import com.lorlezo.shared.util.DeviceUtils
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.LoginViewModel
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.lorlezo.shared.widget.MaterialLinearLayout
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class LoginByPasswordFragment :
    BaseFragment<FragmentLoginByPasswordBinding>()
    , View.OnClickListener {
    val viewmodel: LoginViewModel by viewModels()
    /**
     * The default pattern accepts any string, so every non-blank identity passes the format check
     * unless a subclass replaces it.
     */
    var mobileRegex = ".*"
    override val binding: FragmentLoginByPasswordBinding get() {
        return FragmentLoginByPasswordBinding.inflate(layoutInflater)
    }

    override val pageName: String
        get() = "Sign in with Password"

    open fun onInterceptTextHandlerEvent(content: String) {

    }

    /**
     * Maps a sign-in result to UI. Error codes not listed below only hide the loading indicator
     * and show nothing else.
     */
    fun handleResponse(result: ResponseResult<SignInResult>) {
        when (result) {
            is ResponseResult.Loading -> {
                showLoading()
            }
            is ResponseResult.Error -> {
                hideLoading()
                val error = handleApiError(result.exception)
                when (error.code) {
                    // Both 401001 and 401002 close the host activity when the dialog is dismissed.
                    // The 403 codes leave the user on this screen.
                    401001->{
                        showDialog(
                            R.string.denied_des,
                            R.string.label_close,
                            R.string.denied_title
                        ) {
                            trackEvent("Access denied_close",true)
                            activity?.finish()
                        }
                    }
                    401002 -> {
                        //ID error
                        showDialog(
                            R.string.error_field_signin_not_found,
                            R.string.label_close
                        ) {
                            activity?.finish()
                        }
                    }
                    403008,403009,403014 -> {
                        showDialog(
                            R.string.error_field_signin_failure,
                            R.string.label_close
                        ) {

                        }
                    }
                    403010 -> {
                        showDialog(
                            R.string.error_field_signin_security,
                            R.string.label_close
                        ) {

                        }
                    }
                }
            }
            is ResponseResult.Success -> {
                hideLoading()
                // A Success with null data hides the loading indicator and does nothing else. The
                // sign-in event is tracked for any non-null data, even when the meta code matches
                // no branch.
                result.data?.let {
                   trackEvent("complete sign in")
                    when (result.meta.code) {
                        201000 -> {
                            // Only 201000 and 201003 store the token in Preference. The other
                            // codes pass it on to the next screen instead.
                            Preference.put("x-authorization", it.authorization_token)
                            ServiceManager.accountService.notifyLoginSuccess(false)
                        }
                        201001 ->{
                            startActivity(Intent(context,ReactivateActivity::class.java).apply {
                                // The token may be null here, unlike the router branches, which
                                // substitute an empty string.
                                putExtra("accessToken",it.authorization_token)
                            })
                        }
                        201002, 201004 -> {
                            TheRouter.build("/post-required-data")
                                .withString("accessToken",it.authorization_token?:"")
                                .navigation()
                        }
                        201003 -> {
                            Preference.put("x-authorization", it.authorization_token)
                            TheRouter.build("/init-setting")
                                .navigation()
                        }
                        201005 -> {
                            TheRouter.build("/signup/complete")
                                .withString("accessToken",it.authorization_token?:"")
                                .navigation()
                        }
                    }
                }
            }

        }
    }


    open override fun initEvent() {
        // The subscription key is the runtime class's simple name, so each subclass registers
        // under its own key. onDestroy unregisters with the same key.
        ChannelScope.register(
            javaClass.simpleName,
            clazz = ResetPasswordEvent::class.java
        ) { _ ->
            mBinding.etIdentity.setText("")
            mBinding.editPassword.getView().setText("")
            mBinding.identityContainer.setFlag(
                MaterialLinearLayout
                    .Style
                    .NORMAL,
                false
            )
            mBinding.editPassword.setFlag(
                MaterialConstraintLayout
                    .Style.NORMAL,
                false
            )
        }
        mBinding.apply {
            tvForgotPassword.setOnClickListener(this@LoginByPasswordFragment)
            btnLogin.setOnClickListener(this@LoginByPasswordFragment)
            etIdentity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // The subclass hook runs before validation, so any change it makes to
                    // mobileRegex applies to this same check.
                    onInterceptTextHandlerEvent(s.toString())
                    viewmodel.checkAccount(mobileRegex, s.toString())
                }
            })
            editPassword.getView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The password is trimmed before validation. The identity above is passed as
                    // typed.
                    viewmodel.checkPassword(s.toString().trim())
                }
            })
            etIdentity.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mBinding.identityContainer.setFlag(MaterialLinearLayout.Style.NORMAL, false)
                }
            }

            // Moving to the password field validates the identity field. An empty identity gets
            // the "required" error rather than the format error.
            editPassword.getView().setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    val account = this@LoginByPasswordFragment.mBinding.etIdentity.text.toString().trim()
                    if (account.isEmpty()) {
                        this@LoginByPasswordFragment.mBinding.identityContainer.setError(
                            this@LoginByPasswordFragment
                                .getString(R.string.error_field_input_mobile_email)
                        )
                    } else {
                        if (viewmodel.checkAccount(mobileRegex, account)) {
                            this@LoginByPasswordFragment.mBinding.identityContainer.setFlag(
                                MaterialLinearLayout.Style.NORMAL,
                                false
                            )
                        } else {
                            this@LoginByPasswordFragment.mBinding.identityContainer.setError(
                                getString(
                                    R.string.error_field_invalid_format
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    open override fun initView() {
        val buttonState = viewmodel.buttonState
        val owner = viewLifecycleOwner
        // Collect while the view lifecycle is at least CREATED
        owner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle. It is cancelled when the view is
            // destroyed, so the button is never updated through a dead binding.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                buttonState.collect {
                    mBinding.btnLogin.isEnabled = it
                }
            }
        }
        mBinding.editPassword.getView().apply {
            setHint(R.string.label_password)
            // The password is the last field, so the keyboard shows a Done action.
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        mBinding.etIdentity.apply {
            // Carriage returns in the identity are not displayed.
            transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }


    fun loginByEmail(
        email: String,
        password: String,
        client_identifier: String,
        stay_signed_in: Boolean
    ) {
        val flow = viewmodel.loginByEmail(email, password,client_identifier, stay_signed_in)
        val owner = viewLifecycleOwner
        // Each call starts a new collector bound to the view lifecycle. Responses arriving after
        // the view is destroyed are not handled.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleResponse(it)
                }
            }
        }
    }

    fun loginByMobile(
        mobile: String,
        password: String,
        client_identifier: String,
        stay_signed_in: Boolean
    ) {
        val flow = viewmodel.loginByMobile(mobile, password,client_identifier, stay_signed_in)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    handleResponse(it)
                }
            }
        }
    }

    val androidID: String
        get() = DeviceUtils.getUniqueId()

    override fun onLazyInitData() {

    }

    /**
     * The login button is wired to this listener too, but only the forgot-password id is handled
     * here. Overridden members stay open, so subclasses can handle the login click.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_forgot_password -> {
                trackEvent("forgot_password")
                TheRouter.build("/forgot-password")
                    .navigation()
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ChannelScope.unregister(javaClass.simpleName)
    }

    companion object {

        @JvmStatic
        fun newInstance(): LoginByPasswordFragment {
            return LoginByPasswordFragment()
        }
    }
}
