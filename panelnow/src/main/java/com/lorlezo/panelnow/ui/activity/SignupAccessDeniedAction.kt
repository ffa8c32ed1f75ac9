package com.lorlezo.panelnow.ui.activity

/**
 * Positive-button callback left empty; the dialog message is the response.
 */
internal object SignupAccessDeniedAction : () -> Unit {
    override fun invoke() {
        // not thing to do
    }
}
