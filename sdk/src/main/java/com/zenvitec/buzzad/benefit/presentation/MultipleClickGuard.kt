/*
 * Throttles click handlers: onClick runs only if interval milliseconds have passed since the last
 * accepted click. Rejected clicks leave that time unchanged.
 */
package com.zenvitec.buzzad.benefit.presentation

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.lib.BuzzLog

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class MultipleClickGuard {

    private var lastClickTime: Long = 0L
    @VisibleForTesting
    var interval = DEFAULT_INTERVAL

    private fun isIntervalPassed(clickTimeMillis: Long) = clickTimeMillis - lastClickTime >= interval
    private fun isClockSetBack(clickTimeMillis: Long): Boolean = lastClickTime > clickTimeMillis

    fun tryClick(clickTimeMillis: Long = System.currentTimeMillis(), onClick: () -> Unit) {
        when {
            // A time before the last accepted click is accepted and becomes the new baseline, so a
            // clock set back cannot block clicks.
            isClockSetBack(clickTimeMillis) -> {
                lastClickTime = clickTimeMillis
                onClick()
            }
            // With interval 500 and the last click at 1000, a click at 1400 is ignored and one at
            // 1500 runs.
            isIntervalPassed(clickTimeMillis) -> {
                lastClickTime = clickTimeMillis
                onClick()
            }
            else -> {
                BuzzLog.d(TAG, "MultipleClickGuard: tryClick: interval not passed")
            }
        }
    }

    companion object {
        const val TAG = "MultipleClickGuard"
        const val DEFAULT_INTERVAL = 500L
    }
}
