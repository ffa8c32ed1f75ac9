package com.lorlezo.panelnow.ui.activity

/**
 * Positive-button callback with no follow-up; it only fills the parameter.
 */
internal object SignupUsernameDuplicatedAction : () -> Unit {
    override fun invoke() {
        // not thing to do
    }
}
