/*
 * Renders a password-rule bitmask, either as one success hint or as a met or unmet state on each
 * rule view.
 */
package com.lorlezo.panelnow.ui.activity

import android.view.View
import android.widget.TextView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class PasswordStateCollector(
    private val activity: SignupFormActivity,
    private val verifyViews: Ref.ObjectRef<List<TextView>>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // 31 sets all five rule bits: every password rule is met
        if (value == 31) {
            activity.hideCheckInputViews()
            activity.tvCorrectHint.visibility = View.VISIBLE
            return
        }

        activity.tvCorrectHint.visibility = View.GONE
        // View i takes bit i, so 5 (binary 101) marks views 0 and 2 met and the rest unmet; the
        // list is read through the ref at each emission.
        verifyViews.element.forEachIndexed { i, view ->
            activity.setInputPasswordUiState(view, (value shr i) and 1 != 0)
        }
    }
}
