/*
 * Two observers feed user-info results from a ResponseResult flow into MyAccountActivity, showing
 * the loading indicator while a request runs and passing errors to handleApiError. The public
 * overload hands any non-null success data to showUserInfo with an empty parameter map. The
 * internal overload takes the request's parameter map as well. On success it dismisses the
 * user-name popup, reloads the avatar with Glide, shows the user name and recomputes
 * canEditUserName. On error it adds a dialog for one specific error code.
 */
package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.data.GeneralInfo
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.compareDate
import kotlinx.coroutines.flow.Flow

// Collects the flow while the owner is at least CREATED and shows the loaded user info.
suspend fun observeUserInfo(
    owner: LifecycleOwner?,
    flowUserInfo: Flow<ResponseResult<Any>>,
    activity: MyAccountActivity
) {
    owner?.run {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            flowUserInfo.collect {
                when (it) {
                    is ResponseResult.Loading -> activity.showLoading()
                    is ResponseResult.Error -> {
                        activity.hideLoading()
                        activity.handleApiError(it.exception)
                    }
                    is ResponseResult.Success -> {
                        activity.hideLoading()
                        // A success with null data only hides the loading indicator.
                        it.data?.let { data ->
                            activity.showUserInfo(emptyMap(), data, activity.mBinding.ivAvatar)
                        }
                    }
                }
            }
        }
    }
}

/**
 * This overload calls repeatOnLifecycle directly on the nullable owner, so a null owner also skips
 * collection entirely.
 */
internal suspend fun observeUserInfo(
    myAccountActivity: MyAccountActivity,
    lifecycleOwner: LifecycleOwner?,
    result: Flow<ResponseResult<GeneralInfo>>,
    mParams: Map<String, String>
) {
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        result.collect {
            when (it) {
                is ResponseResult.Loading -> {
                    myAccountActivity.showLoading()
                }
                is ResponseResult.Success -> {
                    myAccountActivity.hideLoading()
                    // The popup is dismissed on every success, even when the data turns out to be
                    // null.
                    myAccountActivity.userNamePopupView?.dismiss()
                    // Inside this block, result shadows the flow parameter and holds the
                    // GeneralInfo. canEditUserName below is true if compareDate reports any years
                    // or months, or at least 14 days: 0 months and 13 days gives false, while 1
                    // month and 2 days gives true.
                    it.data?.also { result ->
                        if (mParams["user_name"] != null) {
                            myAccountActivity.showToast(R.string.username_update_success_toast_popup)
                        }

                        // If the avatar cannot be loaded, the error image is the default profile
                        // photo built from the user name.
                        Glide.with(myAccountActivity).load(result.avatar.orEmpty()).error(
                        myAccountActivity.getDefaultProfilePhoto(
                            result.user_name
                        )
                    ).into(myAccountActivity.mBinding.ivAvatar)
                        myAccountActivity.mBinding.tvUsername.text = result.user_name

                        // The user name may be edited again only after 14 days
                        myAccountActivity.canEditUserName = (result.updated_name_at.compareDate().years > 0 || result.updated_name_at.compareDate().months > 0 || result.updated_name_at.compareDate().days >= 14)
                    }
                }
                is ResponseResult.Error -> {
                    myAccountActivity.hideLoading()
                    val responseError = myAccountActivity.handleApiError(it.exception)
                    // Only code 400038 gets a close-only dialog about a duplicated user name;
                    // other codes get no extra handling here beyond handleApiError.
                    when (responseError.code) {
                        400017 -> {
                        }

                        400038 -> {
                            myAccountActivity.showDialog(
                                messageId = R.string.error_field_username_duplicated,
                                positiveId = R.string.label_close
                            ) {}
                        }
                    }
                }
            }
        }
    }
}
