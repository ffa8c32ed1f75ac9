/*
 * Runs the password step of signup. Both fields drop any character outside an allowed set. The
 * first field is checked against six rules, each shown as a selectable condition view, and the
 * second field is compared with the first. The submit button is enabled only when every rule view
 * and the match indicator are selected. The selected state of the binding's views is the shared
 * state: the text watchers set it, and checkCondition1, checkCondition2 and checkAllCondition read
 * it in that order. Submitting collects the view model's signup flow, maps error codes to dialogs,
 * stores the authorization token and navigates to the success step.
 */
package com.lorlezo.panelnow.ui.fragment.signup

import io.reactivex.disposables.Disposable
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.FragmentSignupPwdBinding
import com.lorlezo.panelnow.ui.activity.LoginActivity
import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.ext.getString
import com.lorlezo.shared.ext.gone
import com.lorlezo.shared.ext.hideKeyboard
import com.lorlezo.shared.ext.showKeyboard
import com.lorlezo.shared.ext.visible
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.traceroute.trackEvent
import com.lorlezo.shared.util.ActivityCollector
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import io.reactivex.Observable
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@TrackName(name = "Set Password")
class SignupPwdFragment : BaseFragment<FragmentSignupPwdBinding>() {

    /**
     * Activity-scoped, so it is shared with the other signup steps; its mPassword feeds the "not
     * same" rule and its mSignupState drives navigation in initObserver.
     */
    private val mViewModel: SignupNavViewModel by activityViewModels()
    /**
     * Read from the launching activity's intent extra "field" on first access, and empty when
     * missing; an empty token skips the provider tracking in doSignup.
     */
    val mToken by lazy {
        this.requireActivity().intent.getStringExtra("field") ?: ""
    }
    /**
     * Holds only the pending 100 ms timer from checkCondition1, so each new check cancels the
     * previous one before deciding again.
     */
    private var mDispose: Disposable? = null
    /**
     * Last seen lengths, used to fire the first-character tracking events only on the step from
     * empty to one character; clearing a field and typing again fires the event again.
     */
    private var lastPwdLength = 0
    private var lastConfirmPwdLength = 0

    /**
     * Works from the view states left by the watchers rather than from the text, so it must run
     * after checkCondition1 and checkCondition2. A selected pwd2ErrorTv means both fields are
     * non-empty and equal.
     */
    private fun checkAllCondition() {
        mBinding.signupBtn.isEnabled = mBinding.conditionLen.isSelected
                && mBinding.conditionNum.isSelected
                && mBinding.conditionLc.isSelected
                && mBinding.conditionUc.isSelected
                && mBinding.conditionRepeat.isSelected
                && mBinding.conditionSame.isSelected
                && mBinding.pwd2ErrorTv.isSelected
    }

    /**
     * Returns whether all six rule views are selected. When they are, it swaps the rules list for
     * the single "good" line after a 100 ms delay on the main thread; otherwise it shows the list
     * at once. Disposing first means an edit that breaks a rule within 100 ms cancels the pending
     * swap, so the list is not hidden again after it is shown.
     */
    private fun checkCondition1(): Boolean {
        mDispose?.dispose()
        val b = (mBinding.conditionLen.isSelected
                && mBinding.conditionNum.isSelected
                && mBinding.conditionLc.isSelected
                && mBinding.conditionUc.isSelected
                && mBinding.conditionRepeat.isSelected
                && mBinding.conditionSame.isSelected)
        if (b) {
            mDispose = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mBinding.conditionGood.isSelected = true
                    mBinding.conditionGood.text = R.string.panelnow_signup_pwd_good.getString()
                    mBinding.conditionGoodLl.visible()
                    mBinding.conditionLl.gone()
                }
        } else {
            mBinding.conditionGoodLl.gone()
            mBinding.conditionLl.visible()
        }
        return b
    }

    private fun checkCondition2(): Boolean {
        val pwd1 = mBinding.pwd1Et.text.toString()
        val pwd2 = mBinding.pwd2Et.text.toString()
        val isMatch = pwd1 == pwd2
        // The match flag is true only when both fields have text and are equal. The rest of the
        // UI is touched only when both fields have text. The return value is still computed,
        // so two empty fields return true.
        mBinding.pwd2ErrorTv.isSelected = isMatch && pwd1.isNotEmpty() && pwd2.isNotEmpty()
        if (pwd1.isNotEmpty() && pwd2.isNotEmpty()) {
            LOG.I("123", "isMatch=${isMatch}")
            // INVISIBLE keeps the error row's space in the layout when the passwords match, so the
            // views below it do not shift.
            mBinding.conditionPwd2Ll.visibility = if (isMatch) View.INVISIBLE else View.VISIBLE
        }
        return isMatch
    }

    /**
     * Used when the first field loses focus while empty. The red background and the deselected
     * good line with the empty-field text replace the rules list until checkCondition1 runs again.
     */
    private fun condition1Empty() {
        mBinding.pwd1Et.setBackgroundResource(R.drawable.shape_et_bk_red)
        mBinding.conditionGood.isSelected = false
        mBinding.conditionGood.text = R.string.panelnow_signup_pwd_empty.getString()
        mBinding.conditionGoodLl.visible()
        mBinding.conditionLl.gone()
    }

    /**
     * Deselecting pwd2ErrorTv here also keeps the button disabled until checkCondition2 selects it
     * again.
     */
    private fun condition2Empty() {
        mBinding.pwd2Et.setBackgroundResource(R.drawable.shape_et_bk_red)
        mBinding.pwd2ErrorTv.isSelected = false
        mBinding.pwd2ErrorTv.text = R.string.panelnow_signup_pwd_empty.getString()
        mBinding.conditionPwd2Ll.visible()
    }


    override fun initClickListener() {
        mBinding.root.setOnClickListener {
            requireActivity().hideKeyboard()
        }
        // The button can only be enabled when every condition holds, so password_valid is always
        // reported as "Y".
        mBinding.signupBtn.setOnClickListener {
            requireActivity().hideKeyboard()
            trackEvent(
                "btn_signup",
                mapOf("password_valid" to "Y")
            )
            // The lambda runs only from the Success branch with non-null data, after the token has
            // been stored.
            doSignup {
                "success".trackEvent()
                findNavController().navigate(SignupPwdDirections.actionToSuccessStep())
            }
        }
    }

    /**
     * Collects while the fragment is at least CREATED; each true emission navigates to the success
     * step.
     */
    override fun initObserver() {
        val signupState = mViewModel.mSignupState
        lifecycleScope.launch {
            this@SignupPwdFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                signupState.collect {
                    if (it) {
                        findNavController().navigate(SignupPwdDirections.actionToSuccessStep())
                    }
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun initView() {
        Any().trackEvent("Set Password page_PV")

        // Registers this fragment as the current focus object on the shared view model.
        mViewModel.mCurFocusObj = this@SignupPwdFragment

        mBinding.pwdInput1Layout.setEndIconOnClickListener { _ ->
            mBinding.pwd1Et.apply {
                // If every bit of the 0x90 mask is set, the type becomes 129 and "hide" is
                // reported; otherwise it becomes 145 and "unhide" is reported. The cursor is then
                // put back at the end of the text.
                inputType = if ((inputType and 0x00000090) == 0x00000090) {
                    this@SignupPwdFragment.trackEvent("toggle_hide_unhide",
                        mapOf("state" to "hide"))
                    129
                } else {
                    this@SignupPwdFragment.trackEvent("toggle_hide_unhide",
                        mapOf("state" to "unhide"))
                    145
                }
                setSelection(text?.length ?: 0)
            }
        }

        mBinding.pwdInput2Layout.setEndIconOnClickListener { _ ->
            mBinding.pwd2Et.apply {
                // Same toggle as the first field, reported under the confirm event name.
                inputType = if ((inputType and 0x00000090) == 0x00000090) {
                    this@SignupPwdFragment.trackEvent("confirm_toggle_hide_unhide",
                        mapOf("state" to "hide"))
                    129
                } else {
                    this@SignupPwdFragment.trackEvent("confirm_toggle_hide_unhide",
                        mapOf("state" to "unhide"))
                    145
                }
                setSelection(text?.length ?: 0)
            }
        }

        mBinding.pwd1Et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                val input = s.toString()
                // Each character is tested on its own against the class and dropped if it does not
                // match, e.g. "ab c1" becomes "abc1".
                val allowedCharsRegex = Regex("[0-9a-zA-Z@.!#\$%&'*+\\-/=?^_`{|}~]+")
                val filtered = buildString {
                    for (char in input) {
                        if (char.toString().matches(allowedCharsRegex)) {
                            append(char)
                        }
                    }
                }


                // setText re-enters this watcher with the cleaned text, so the rule checks run
                // only on that second pass and never on text that still has disallowed characters.
                if (input != filtered) {
                    mBinding.pwd1Et.setText(filtered)
                    mBinding.pwd1Et.setSelection(filtered.length)
                } else {
                    if (length > 0)
                        mBinding.pwd1Et.setBackgroundResource(R.drawable.shape_et_bk_blue)
                    val string = s?.toString() ?: ""
                    // Tracks typing into an empty field; pasting several characters at once skips
                    // it because the length is then not 1.
                    if (string.length == 1 && lastPwdLength == 0) {
                        this@SignupPwdFragment.trackEvent("form_password",
                            mapOf("char_count" to length.toString()))
                    }
                    lastPwdLength = string.length
                    // Length must be from 8 to 64 inclusive, so 7 characters fail and 64 pass.
                    mBinding.conditionLen.isSelected = length in 8..64
                    mBinding.conditionNum.isSelected = string.any { it.isDigit() }
                    mBinding.conditionLc.isSelected = string.any { it.isLowerCase() }
                    mBinding.conditionUc.isSelected = string.any { it.isUpperCase() }
                    // Empty text fails. "aaaa1" fails because of four equal characters in a row,
                    // while "aaa1a" passes.
                    mBinding.conditionRepeat.isSelected =
                        !hasConsecutiveRepeat(string, 4) && length > 0
                    mBinding.conditionSame.isSelected = string != mViewModel.mPassword

                    // The order matters: checkCondition1 and checkCondition2 update the views that
                    // checkAllCondition reads.
                    checkCondition1()
                    checkCondition2()
                    checkAllCondition()
                }
            }
        })

        mBinding.pwd2Et.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                val input = s.toString()
                // The same filter as the first field; a removal re-enters this watcher with the
                // cleaned text.
                val allowedCharsRegex = Regex("[0-9a-zA-Z@.!#\$%&'*+\\-/=?^_`{|}~]+")
                val filtered = buildString {
                    for (char in input) {
                        if (char.toString().matches(allowedCharsRegex)) {
                            append(char)
                        }
                    }
                }
                if (input != filtered) {
                    mBinding.pwd2Et.setText(filtered)
                    mBinding.pwd2Et.setSelection(filtered.length)
                } else {
                    // The blue background and match event apply only on the step from empty to one
                    // character. match_status compares the full texts at that moment, so "A"
                    // against "Abc12345" reports "false".
                    if (length == 1 && lastConfirmPwdLength == 0) {
                        mBinding.pwd2Et.setBackgroundResource(R.drawable.shape_et_bk_blue)
                        val isPwdSame =
                            mBinding.pwd1Et.text.toString() == mBinding.pwd2Et.text.toString()
                        this@SignupPwdFragment.trackEvent("form_confirm_password",
                            mapOf("match_status" to isPwdSame.toString()))
                    }
                    // Every edit of this field re-checks the match and the button, so editing
                    // either field keeps the button state current.
                    lastConfirmPwdLength = length
                    checkCondition2()
                    checkAllCondition()
                }
            }
        })

        // On blur, an empty field shows the empty state; otherwise the background is neutral if
        // every rule holds and red if not. Calling checkCondition1 here also re-schedules the
        // good-line swap.
        mBinding.pwd1Et.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && mBinding.pwd1Et.text.isNullOrEmpty()) {
                condition1Empty()
                return@setOnFocusChangeListener
            }
            if (!hasFocus)
                mBinding.pwd1Et.setBackgroundResource(if (checkCondition1())
                    R.drawable.shape_et_bk
                else
                    R.drawable.shape_et_bk_red
                )
        }
        // checkCondition2 returns true whenever the two texts are equal, so the confirm field
        // turns neutral when it matches.
        mBinding.pwd2Et.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && mBinding.pwd2Et.text.isNullOrEmpty()) {
                condition2Empty()
                return@setOnFocusChangeListener
            }
            if (!hasFocus)
                mBinding.pwd2Et.setBackgroundResource(
                    if (checkCondition2())
                        R.drawable.shape_et_bk
                    else
                        R.drawable.shape_et_bk_red
                )
        }

        // Opens the keyboard on the first field one second after the view is set up; the
        // subscription is not kept.
        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mBinding.pwd1Et.showKeyboard()
            }
    }

    /**
     * Checks if a password (or any string) has
     * at least 'repeatCount' consecutive repeated characters.
     *
     * @param password The string to check.
     * @param repeatCount The number of repeated characters to consider a violation.
     * @return True if there is a sequence of 'repeatCount' identical characters, false otherwise.
     */
    private fun hasConsecutiveRepeat(password: String, repeatCount: Int = 4): Boolean {
        // Text shorter than repeatCount, including empty text, returns false without any window
        // check.
        if (password.length < repeatCount) return false

        // Slides a window of repeatCount characters; the inclusive upper bound covers the last
        // window. For "ab1111" the windows start at 0, 1 and 2, and the window at 2 is "1111", so
        // the result is true.
        for (i in 0..password.length - repeatCount) {
            val substring = password.substring(i, i + repeatCount)
            if (substring.all { it == substring[0] }) {
                return true
            }
        }
        return false
    }

    private fun doSignup(onSuccess: () -> Unit) {
        // Sends the confirm field's text, which the enabled button requires to equal the first
        // field. Each tap launches a new coroutine that collects while the fragment is at least
        // CREATED.
        val flow = mViewModel.doSignUp(mBinding.pwd2Et.text.toString(), mToken)
        lifecycleScope.launch {
            this@SignupPwdFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            // Only the four codes below show a dialog; any other code just hides
                            // the loading indicator.
                            val msg = handleApiError(result.exception)
                            when (msg.code) {
                                403003 -> {
                                    showDialog(
                                        R.string.error_field_username_duplicated,
                                        R.string.label_close
                                    ) {

                                    }
                                }

                                403005 -> {
                                    showDialog(
                                        R.string.error_field_referral_invalid,
                                        R.string.label_close
                                    ) {

                                    }
                                }

                                403035 -> {
                                    showDialog(
                                        R.string.error_access_denied,
                                        R.string.label_close
                                    ) {

                                    }
                                }

                                409001 -> {
                                    showDialog(
                                        R.string.error_field_3rd_party_signup_complete,
                                        R.string.label_ok
                                    ) {
                                        // After the user confirms, finishAllWithoutClass is called
                                        // with SignupActivity and LoginActivity is opened from the
                                        // current activity.
                                        ActivityCollector.finishAllWithoutClass(SignupActivity::class.java)
                                        this@SignupPwdFragment.openActivity(requireActivity(), LoginActivity::class.java)
                                    }
                                }
                            }
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.apply {
                                // The token prefix picks the provider event; an empty token or any
                                // other prefix sends none.
                                if (mToken.isNotEmpty()) {
                                    if (mToken.startsWith("KA")) {
                                        "Sign up from kakao_complete sign up".trackEvent(true)
                                    } else if (mToken.startsWith("FA")) {
                                        "Sign up from facebook_complete sign up".trackEvent(true)
                                    }
                                }
                                // The token is stored under "x-authorization" before onSuccess
                                // runs.
                                Preference.put(
                                    "x-authorization",
                                    this.authorization_token
                                )
                                onSuccess()
                            }
                        }
                    }
                }
            }
        }
    }
}
