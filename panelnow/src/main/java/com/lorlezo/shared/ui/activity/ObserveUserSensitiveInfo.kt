/*
 * Drives the account screen from a sensitive user-info request, collecting again each time the
 * owner reaches CREATED. Success hides loading, dismisses the email popup when one exists and
 * hands the params, data and avatar view to showUserInfo; errors hide loading and pass the same
 * params to handleError.
 */
package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> observeUserSensitiveInfo(
    myAccountActivity: MyAccountActivity,
    lifecycleOwner: LifecycleOwner?,
    resultSensitiveUserInfo: Flow<ResponseResult<T>>,
    mParams: Map<String, String>
) {
    // A null owner means the flow is never collected.
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        resultSensitiveUserInfo.collect {
            when (it) {
                is ResponseResult.Loading -> {
                    myAccountActivity.showLoading()
                }
                is ResponseResult.Success -> {
                    myAccountActivity.hideLoading()
                    myAccountActivity.emailPopupView?.dismiss()
                    // Null data leaves the screen without a showUserInfo call.
                    it.data?.also { response ->
                        myAccountActivity.showUserInfo(mParams, response, myAccountActivity.mBinding.ivAvatar)
                    }
                }
                is ResponseResult.Error -> {
                    myAccountActivity.hideLoading()
                    myAccountActivity.handleError(mParams, it.exception)
                }
            }
        }
    }
}
