package com.lorlezo.panelnow.ui.activity

/**
 * Dialog callback that does nothing beyond closing the dialog.
 */
internal object SignupReferralInvalidAction : () -> Unit {
    override fun invoke() {
        // not thing to do
    }
}
