package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

// Collects the flow while the owner is at least CREATED and shows the loaded user info.
suspend fun observeUserInfo(
    owner: LifecycleOwner?,
    flowUserInfo: Flow<ResponseResult>,
    activity: MyAccountActivity
) {
    // A null owner means nothing is collected and no loading state changes.
    owner?.run {
        // This suspends until the owner is destroyed, so callers must launch it separately.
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
                        // A Success with null data only hides loading and shows nothing.
                        it.data?.let { data ->
                            activity.showUserInfo(emptyMap(), data, activity.mBinding.ivAvatar)
                        }
                    }
                }
            }
        }
    }
}
