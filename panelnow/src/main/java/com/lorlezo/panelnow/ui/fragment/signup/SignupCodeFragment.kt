/*
 * Handles the code-entry step of sign-up, sharing its state with the other steps through the
 * activity-scoped SignupNavViewModel. Typing or an SMS event fills the box, which enables Next.
 * Resend and Next call the view model, and two observers turn its result codes into a toast, a
 * navigation, an activity start or a dialog. deinit undoes the event registration and the
 * observers set up in initEvent and initObserver.
 */
package com.lorlezo.panelnow.ui.fragment.signup

import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.SMSEvent
import com.lorlezo.panelnow.databinding.FragmentSignupCodeBinding
import com.lorlezo.panelnow.ui.activity.LoginActivity
import com.lorlezo.panelnow.ui.activity.SignupActivity
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.ext.hideKeyboard
import com.lorlezo.shared.ext.observe
import com.lorlezo.shared.ext.removeObserver
import com.lorlezo.shared.ext.toast
import com.lorlezo.shared.ext.toastCenter
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.ui.activity.ReactivateActivity
import com.lorlezo.shared.util.ActivityCollector

/**
 * The code step of the sign-up graph: the code sent to the identified mobile is checked with the
 * form's identity (SignupNavViewModel.checkCode). A mobile sign-up then sets its password; an SNS
 * sign-up (bind token in "field") is made or linked by the check itself and goes to success.
 */
@TrackName(name = "Verification code")
class SignupCodeFragment : BaseFragment<FragmentSignupCodeBinding>() {

    /**
     * Scoped to the activity, so the phone number, dormant token and check results are the same
     * instance the other sign-up steps use.
     */
    private val mViewModel: SignupNavViewModel by activityViewModels()

    /**
     * A missing extra becomes "", and an empty token is what marks a mobile sign-up when the next
     * step is chosen.
     */
    private val mToken by lazy {
        requireActivity().intent.getStringExtra("field") ?: ""
    }

    override fun initView() {
        mViewModel.mCurFocusObj = this
        mBinding.codeTitleTv.text = getString(R.string.panelnow_signup_code_title, mViewModel.mPhoneNumber)
        mBinding.codeTipTv.text = getString(R.string.panelnow_signup_code_again)
        mBinding.nextBtn.isEnabled = false
        // Next is enabled only at exactly six characters: five or seven leave it disabled, and a
        // null text gives false.
        mBinding.codeEt.doAfterTextChanged {
            mBinding.nextBtn.isEnabled = it?.length == 6
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        mBinding.codeTipTv.setOnClickListener {
            trackEvent("btn_resend")
            mViewModel.sendCodeAgain()
        }
        mBinding.nextBtn.setOnClickListener {
            mBinding.codeEt.hideKeyboard()
            trackEvent("btn_next")
            mViewModel.checkCode(mBinding.codeEt.text.toString(), mToken)
        }
    }

    override fun initEvent() {
        super.initEvent()
        // The SMS retriever's code fills the box.
        ChannelScope.register(javaClass.simpleName, event = SMSEvent::class.java) {
            // Setting the text fires the listener from initView, so a six-character SMS code
            // enables Next without typing.
            mBinding.codeEt.setText(it.code)
        }
    }

    override fun initObserver() {
        super.initObserver()
        observe(mViewModel.agreeCodeAgainState) { event ->
            when (event?.value) {
                // A missing or empty value does nothing, so an empty state shows no message.
                null, "" -> {}
                "NME0000" -> mBinding.root.toastCenter(getString(R.string.label_sent))
                else -> showError(event.value)
            }
        }
        observe(mViewModel.agreeCodeCheckState) { event ->
            when (event?.value) {
                null, "" -> {}
                // a mobile sign-up sets its password next; an SNS one is already made
                "NME0000" -> findNavController().navigate(
                    if (mToken.isEmpty()) SignupCodeDirections.actionToPwdStep()
                    else SignupCodeDirections.actionToSuccessStep()
                )
                // the SNS identity was linked to the number's account, which is now signed in
                "201006" -> findNavController().navigate(SignupCodeDirections.actionToSuccessStep())
                "201001" -> startActivity(Intent(requireContext(), ReactivateActivity::class.java).apply {
                    // The dormant token from the view model is handed to the reactivation screen
                    // under "accessToken".
                    putExtra("accessToken", mViewModel.dormantToken)
                })
                "401001" -> showDialog(R.string.denied_des, R.string.label_close, R.string.denied_title) {
                    trackEvent("Access denied_close", true)
                    activity?.finish()
                }
                "401002" -> showDialog(R.string.error_field_mobile_withdraw_signup, R.string.label_close) {
                    activity?.finish()
                }
                "409001" -> showDialog(R.string.error_field_3rd_party_signup_complete, R.string.label_ok) { toLogin() }
                "409004" -> showDialog(R.string.error_field_mobile_duplicate_signup, R.string.label_ok) { toLogin() }
                else -> showError(event.value)
            }
        }
    }

    private fun showError(code: String) {
        // Falls back to toasting the raw code when the map has no entry or an empty one. For
        // example, a code such as "999999" that is not in the map is toasted as "999999".
        val message = mViewModel.mAgreeCodeMap[code]
        if (!message.isNullOrEmpty()) mBinding.root.toastCenter(message) else code.toast()
    }

    private fun toLogin() {
        // Other activities are finished before login opens, and SignupActivity is the one
        // excluded.
        ActivityCollector.finishAllWithoutClass(SignupActivity::class.java)
        openActivity(requireActivity(), LoginActivity::class.java)
    }

    override fun deinit() {
        super.deinit()
        // Uses the same simpleName key as the registration in initEvent, so the two must stay
        // matched.
        ChannelScope.unregister(javaClass.simpleName)
        mViewModel.agreeCodeAgreeReset()
        removeObserver(mViewModel.agreeCodeAgainState)
        removeObserver(mViewModel.agreeCodeCheckState)
    }
}
