/*
 * Turns each emitted confirm-password state code into styling on the activity's confirm-password
 * field.
 */
package com.lorlezo.panelnow.ui.activity

import com.lorlezo.panelnow.R
import com.lorlezo.shared.widget.MaterialConstraintLayout

import kotlinx.coroutines.flow.FlowCollector

class ConfirmPasswordStateCollector(
    private val activity: SignupFormActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        when (value) {
            // Codes 0 and 1 both reset the field to the NORMAL style.
            0, 1 -> {
                activity.editConfirmPassword.setFlag(
                    MaterialConstraintLayout.Style.NORMAL, false
                )
            }

            // Code 2 shows the confirm-password error text; any other code matches no branch and
            // leaves the field as it was.
            2 -> {
                activity.editConfirmPassword.setError(
                    activity.getString(R.string.error_field_confirm_password)
                )
            }
        }
    }
}
