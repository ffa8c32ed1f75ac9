package com.lorlezo.panelnow.ui.activity

import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivitySignupNavBinding
import com.lorlezo.panelnow.ui.adapter.SignupAdapter
import com.lorlezo.panelnow.viewmodel.SignupNavViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.bus.RxBus
import com.lorlezo.shared.data.common.AppLiveCycleEvent
import com.lorlezo.shared.ext.autoDispose
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.ext.observe
import com.lorlezo.shared.ext.setVisible
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.traceroute.trackEvent
import com.lorlezo.shared.util.LOG
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class SignupNavActivity : BaseActivity<ActivitySignupNavBinding>() {
    @JvmField
    var mBindToken = ""

    private val mViewModel: SignupNavViewModel by viewModels()

    override val toolbarBinding get() = mBinding.toolbar.baseToolbar

    /**
     * On app ON_STOP, reports a silent exit for whatever the view model has in focus.
     */
    override fun initObserver() {
        RxBus.default.toObservableWithCode(65285, AppLiveCycleEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this)
            .subscribe {
                when (it.event) {
                    Lifecycle.Event.ON_STOP -> {
                        val eventBean = mViewModel.mCurFocusObj
                        LOG.I("123", "eventBean=$eventBean")
                        // A focused CarrierItem sends select_silent_exit, any other non-null
                        // object sends silent_exit, and nothing in focus sends no event.
                        when (eventBean) {
                            is SignupAdapter.CarrierItem -> eventBean.trackEvent(
                                "select_silent_exit",
                                mapOf("duration" to "${it.timestamp / 1000}")
                            )

                            null -> {}
                            else -> eventBean.trackEvent(
                                "silent_exit",
                                mapOf("duration" to "${it.timestamp / 1000}")
                            )
                        }
                    }

                    else -> {}
                }
            }

        val toolbarDividerState = mViewModel.toolbarDividerState
        lifecycleScope.launch {
            // Collects while the activity is at least CREATED and stops when it is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                toolbarDividerState.collect {
                    // A null divider state leaves the current visibility unchanged.
                    it?.let {
                        mBinding.toolbarDivider.setVisible(it)
                    }
                }
            }
        }

        observe(mViewModel.loadingState) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        // With no data URI or no icode parameter, the view model's referral code is left as it
        // was.
        val referralCode = intent.data?.getQueryParameter("icode") ?: ""
        if (referralCode.isNotEmpty()) {
            mViewModel.mReferralCode = referralCode
        }
        // Only whether the bind token is set is logged, never its value.
        LOG.I("123", "bindToken=${if (mBindToken.isEmpty()) "" else "***"}")
        setStateBarColor(R.color.colorWhite.getColor())

        // Close button: after a successful signup report login, otherwise ask before leaving
        initToolbar(closeIcon = R.drawable.ic_close_blue) {
            val navController = findNavController(R.id.signup_nav_host)
            // Success is judged by the label of the top back stack entry, so renaming that
            // destination's label changes this branch.
            val isSignUpSuccess =
                navController.currentBackStack.value.last().destination.label == "SignupSuccessFragment"
            if (isSignUpSuccess) {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.signup_nav_host) as NavHostFragment
                if (navHostFragment.childFragmentManager.fragments != null) {
                    ServiceManager.accountService.notifyLoginSuccess(false)
                }
            } else {
                // A plain object stands in when nothing is focused, so close events are still
                // tracked.
                val eventBean = mViewModel.mCurFocusObj ?: Any()
                eventBean.trackEvent("ic_close")
                eventBean.trackEvent("Close warning popup_show")
                // Only the positive button finishes the activity; cancel just records the choice.
                showWarningLeaveDialog({
                    eventBean.trackEvent("Close warning popup_proceed_exit")
                    finish()
                }) {
                    eventBean.trackEvent("Close warning popup_cancel")
                }
            }
        }
    }

    /**
     * cb runs on the positive button and cancel on the negative; dismissing the dialog any other
     * way runs neither.
     */
    private fun showWarningLeaveDialog(cb: () -> Unit, cancel: () -> Unit = {}) {
        AlertDialog.Builder(this)
            .setTitle(R.string.panelnow_signup_leave_warning)
            .setMessage(R.string.panelnow_signup_leave_tip)
            .setPositiveButton(R.string.panelnow_proceed) { _, _ -> cb() }
            .setNegativeButton(R.string.panelnow_cancel) { _, _ -> cancel() }
            .show()

    }
}
