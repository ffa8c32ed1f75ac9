package com.lorlezo.shared.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.ResetPasswordEvent
import com.lorlezo.shared.databinding.ActivityResetPasswordBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.isValidPassword
import com.lorlezo.shared.viewmodel.ResetPasswordViewModel
import com.lorlezo.shared.widget.MaterialConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmField
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResetPasswordActivity : BaseActivity<ActivityResetPasswordBinding>(),
    View.OnClickListener {

    private val viewmodel: ResetPasswordViewModel by viewModels()

    @JvmField
    var accessToken: String = ""

    override val pageName: String
        get() = "Reset Password"

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.btnUpdate.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_update)

        mBinding.setPassword.setHintText(R.string.label_new_password_placeholder)
        mBinding.setConfirmPassword.setHintText(R.string.confirm_password_placeholder)

        val tvConditionLength = this.findViewById<TextView>(R.id.tv_condition_length)
        val tvConditionUc = this.findViewById<TextView>(R.id.tv_condition_uc)
        val tvConditionLc = this.findViewById<TextView>(R.id.tv_condition_lc)
        val tvConditionNumber =
            this.findViewById<TextView>(R.id.tv_condition_number)
        val tvConditionRepeat =
            this.findViewById<TextView>(R.id.tv_condition_repeat)
        val tvCorrectHint =
            this.findViewById<TextView>(R.id.tv_correct_hint)
        // This order is the bit order of inputPasswordEvent, so reordering the list changes which
        // rule each bit colours.
        val verifyViews: List<TextView> = listOf(tvConditionLength,
            tvConditionNumber,
            tvConditionLc,
            tvConditionUc,
            tvConditionRepeat)

        lifecycleScope.launch {
            // CREATED keeps the collection running while the activity is stopped, and it ends only
            // on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewmodel.buttonState.collect {
                    mBinding.btnUpdate.isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The state is a bit mask with one bit per entry of verifyViews. 31 (binary 11111)
                // means all five conditions pass, so the per-rule list is swapped for the single
                // success hint.
                viewmodel.inputPasswordEvent.collect { state ->
                    if (state == 31) {
                        hideCheckInputViews(verifyViews)
                        tvCorrectHint.visibility = VISIBLE
                    } else {
                        tvCorrectHint.visibility = GONE
                        // Bit i maps to verifyViews[i]. For example, state 5 (binary 00101) marks
                        // the length and lowercase rows valid and the other three invalid.
                        verifyViews.forEachIndexed { index, view ->
                            val valid = state.and(1.shl(index)) != 0
                            setInputPasswordUiState(view, valid)
                        }
                    }

                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewmodel.inputConfirmPasswordEvent.collect {
                    when (it) {
                        // Both 0 and 1 clear the error styling, and 2 shows the mismatch error.
                        // Any other value leaves the field as it was.
                        0,1 -> {
                            mBinding.setConfirmPassword.setFlag(
                                MaterialConstraintLayout.Style.NORMAL,
                                false
                            )
                        }
                        2 -> {
                            mBinding.setConfirmPassword.setError(getString(R.string.error_field_confirm_password))
                        }
                    }
                }
            }
        }

        // An error is shown only when focus leaves an empty field. Gaining focus or holding text
        // clears the error style.
        mBinding.setPassword.view.setOnFocusChangeListener { _, hasFocus ->
            val oldPassword = mBinding.setPassword.text
            if (!hasFocus && oldPassword.isEmpty()) {
                mBinding.setPassword.setError(getString(R.string.error_field_input_password))
                // With no password there is nothing to check against, so the rule rows are hidden.
                hideCheckInputViews(verifyViews)
            } else {
                mBinding.setPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
            }
        }
        mBinding.setConfirmPassword.view.setOnFocusChangeListener { _, hasFocus ->
            val confirmPassword = mBinding.setConfirmPassword.text
            if (!hasFocus && confirmPassword.isEmpty()) {
                mBinding.setConfirmPassword.setError(getString(R.string.error_field_input_confirm_password))
            } else {
                mBinding.setConfirmPassword.setFlag(MaterialConstraintLayout.Style.NORMAL, false)
            }
        }
        mBinding.setPassword.view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val password = s.toString()
                val cfmPassword = mBinding.setConfirmPassword.text
                // The other field's current text is passed along, so the check sees both fields'
                // latest values.
                viewmodel.verifyPassword(password, cfmPassword)
            }

        })
        mBinding.setConfirmPassword.view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val oldPassword = mBinding.setPassword.text
                val cfmPw = s.toString()
                // The password field is read here, so confirm is checked against the password's
                // current value.
                viewmodel.verifyConfirmPassword(oldPassword, cfmPw)

            }
        })
    }

    fun hideCheckInputViews(views: List<TextView>) {
        views.forEach {
            it.visibility = GONE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_update) {
            trackEvent("btn_confirm")
            val password = mBinding.setPassword.text
            val cfmPw = mBinding.setConfirmPassword.text
            // The button's enabled state comes from the view model, so both rules are checked
            // again here. An invalid or mismatched password returns without any message.
            if (!password.isValidPassword()) {
                return
            }
            if (password != cfmPw) {
                return
            }
            reset(accessToken, password)
        }
    }

    private fun reset(token: String, newPassword: String) {
        // Each click builds a new flow and starts a new collector. That collector keeps running
        // until the activity is destroyed.
        val flow = viewmodel.reset(token, newPassword)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Success -> {
                            hideLoading()
                            // The Intent carries no extras, so the caller learns only that the
                            // reset succeeded.
                            val intent = Intent()
                            setResult(Activity.RESULT_OK, intent)
                            // The event is posted before finish(), so listeners hear of the reset
                            // while this activity still exists.
                            ChannelScope.post(ResetPasswordEvent())
                            finish()
                        }
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            // The loading indicator is already hidden, so codes with no branch
                            // here, and 400000, leave the user on the page.
                            when (it.exception.code) {
                                400000 -> {
                                }
                                401000, 401011 -> {
                                    // No result is set on this path, so the caller receives the
                                    // default cancelled result.
                                    finish()

                                }
                                403022 -> {
                                    // 更新版午
                                    forceUpdate()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override val binding: ActivityResetPasswordBinding get() {
        return ActivityResetPasswordBinding.inflate(layoutInflater)
    }

    fun setInputPasswordUiState(view: TextView, isValid: Boolean) {
        view.visibility = VISIBLE
        if (isValid) {
            view.setTextColor(resources.getColor(R.color.validCharColor))
            view.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_password_valid),
                null,
                null,
                null
            )
        } else {
            view.setTextColor(resources.getColor(R.color.colorRed))
            view.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_password_invalid), null, null, null
            )
        }
    }
}
