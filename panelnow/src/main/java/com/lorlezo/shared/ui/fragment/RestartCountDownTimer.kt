/*
 * Runs the verification-code countdown on the login fragment's binding. Each one-second tick keeps
 * the get-code button unclickable and greyed and writes the remaining time. Finishing restores the
 * button's theme color, label and clickability, and hides the timer.
 */
package com.lorlezo.shared.ui.fragment

import android.os.CountDownTimer
import android.view.View
import com.lorlezo.shared.R

class RestartCountDownTimer(millisInFuture: Long, private val fragment: LoginByVerificationFragment) : CountDownTimer(
    millisInFuture, 1000
) {
    override fun onFinish() {
        fragment.mBinding.btnGetCode.isClickable = true
        fragment.mBinding.btnGetCode.delegate.setBackgroundColor(fragment.resources.getColor(R.color.colorTheme))
        fragment.mBinding.tvTimer.visibility = View.GONE
        fragment.mBinding.btnGetCode.setText(R.string.label_get_code)
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.mBinding.btnGetCode.isClickable = false
        fragment.mBinding.btnGetCode.delegate.setBackgroundColor(fragment.resources.getColor(R.color.colorBlueButtonDisable))
        // Pad single-digit seconds with a leading zero
        if (millisUntilFinished / 10000 == 0L) {
            // For example, 9500 ms left gives 9500 / 10000 = 0, so the timer shows 00:09.
            fragment.mBinding.tvTimer.text = "00:0${millisUntilFinished / 1000}"
        } else {
            fragment.mBinding.tvTimer.text = "00:${millisUntilFinished / 1000}"
        }
    }
}
