/*
 * Turns each sign-up response into UI: Loading shows the loading indicator, Error maps selected
 * server codes to dialogs, and Success saves the token and opens the completion screen. Collection
 * runs under repeatOnLifecycle at CREATED, so the call suspends until the owner is destroyed, and
 * it does nothing with a null owner. The bind token only picks which tracking event a success
 * sends.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.shared.data.Token
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.util.Preference
import kotlinx.coroutines.flow.Flow

internal suspend fun observeSignUpResult(
    activity: SignupFormActivity,
    owner: LifecycleOwner?,
    flow: Flow<ResponseResult<Token>>,
    bindToken: String?
) = owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
    flow.collect { state ->
        when (state) {
            is ResponseResult.Loading -> activity.showLoading()
            is ResponseResult.Error -> {
                activity.hideLoading()
                // The code checked below comes from the value handleApiError returns, not straight
                // from the raw exception.
                val exception = activity.handleApiError(state.exception)
                // Each listed code opens a dialog with its own message; any other code only gets
                // the loading indicator hidden.
                when (exception.code) {
                    403005 -> activity.showDialog(
                        R.string.error_field_referral_invalid,
                        R.string.label_close,
                        onPositive = SignupReferralInvalidAction,
                    )

                    403003 -> activity.showDialog(
                        R.string.error_field_username_duplicated,
                        R.string.label_close,
                        onPositive = SignupUsernameDuplicatedAction,
                    )

                    403035 -> activity.showDialog(
                        R.string.error_access_denied,
                        R.string.label_close,
                        onPositive = SignupAccessDeniedAction,
                    )

                    // Only this branch's positive button does something: it closes other
                    // activities and opens login, while the other actions are empty.
                    409001 -> activity.showDialog(
                        R.string.error_field_3rd_party_signup_complete,
                        R.string.label_ok,
                        onPositive = SignupDialogToLoginAction(activity),
                    )
                }
            }
            is ResponseResult.Success -> {
                activity.hideLoading()
                // A Success with null data stops after hiding loading, with no tracking, token
                // storage or navigation.
                state.data?.run {
                    // The token's prefix selects the tracking event; a null or empty token, or any
                    // other prefix, sends none.
                    if (!bindToken.isNullOrEmpty()) {
                        if (bindToken.startsWith("KA")) {
                            activity.trackEvent("Sign up from kakao_complete sign up",true)
                        } else if (bindToken.startsWith("FA")){
                            activity.trackEvent("Sign up from facebook_complete sign up",true)
                        }
                    }
                    Preference.put("x-authorization", authorization_token)
                    activity.openActivity(activity, SignupCompleteActivity::class.java)
                }
            }
        }
    }
}
