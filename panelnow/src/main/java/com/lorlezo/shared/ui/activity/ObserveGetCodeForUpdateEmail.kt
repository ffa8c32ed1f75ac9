/*
 * Forwards each get-code result for an email update to MyAccountActivity.handleGetCodeResponse,
 * along with a retry callback that calls getCodeForUpdateEmail again with a reCaptcha token.
 */
package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

// Collects the flow while the owner is at least CREATED; a retry goes back through getCodeForUpdateEmail.
suspend fun observeGetCodeForUpdateEmail(
    owner: LifecycleOwner?,
    flowGetCodeForUpdateEmail: Flow<ResponseResult>,
    activity: MyAccountActivity,
    email: String,
    clientIdentifier: String
) {
    // A null owner means nothing is collected and the function returns at once.
    owner?.run {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flowGetCodeForUpdateEmail.collect {
                // The lambda's email and clientIdentifier parameters shadow the outer ones, so a
                // retry uses whatever values handleGetCodeResponse passes back rather than the
                // originals.
                activity.handleGetCodeResponse(it, email, clientIdentifier) { email, clientIdentifier, reCaptchaToken ->
                    activity.getCodeForUpdateEmail(
                        email,
                        clientIdentifier,
                        reCaptchaToken
                    )
                }
            }
        }
    }
}
