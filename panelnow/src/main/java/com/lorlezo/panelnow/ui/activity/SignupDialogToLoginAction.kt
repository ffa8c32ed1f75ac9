/*
 * Closes activities through ActivityCollector, passing SignupActivity's class, then opens
 * LoginActivity from the sign-up form; used as a dialog's positive action.
 */
package com.lorlezo.panelnow.ui.activity

import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.util.ActivityCollector

internal class SignupDialogToLoginAction(private val activity: SignupFormActivity) : () -> Unit {
    override fun invoke() {
        ActivityCollector.finishAllWithoutClass(SignupActivity::class.java)
        activity.openActivity(activity, LoginActivity::class.java)
    }
}
