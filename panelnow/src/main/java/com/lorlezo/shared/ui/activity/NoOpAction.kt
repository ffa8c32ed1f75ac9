/*
 * Shared do-nothing callback for any place expecting a () -> Unit.
 */
package com.lorlezo.shared.ui.activity

object NoOpAction : () -> Unit {
    override fun invoke() { /* no-op */ }
}
