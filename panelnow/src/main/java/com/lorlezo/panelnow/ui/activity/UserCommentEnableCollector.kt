/*
 * Enables the comment box from the user's comment permission result. Only a success whose data is
 * present and carries neither ban flag sets the placeholder hint, a white background, clickability
 * and the activity as click listener.
 */
package com.lorlezo.panelnow.ui.activity

import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.UserCommentEnable
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class UserCommentEnableCollector(private val activity: VoteResultActivity) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (val response = value as ResponseResult<*>) {
            is ResponseResult.Loading -> {
            }
            is ResponseResult.Error -> activity.handleApiError(response.exception)
            is ResponseResult.Success -> {
                val result = response.data as UserCommentEnable?
                if (result != null) {
                    // When either ban flag is set, the box is left in whatever state it already
                    // had.
                    if (!result.is_report_banned && !result.is_staff_banned) {
                        activity.mBinding.tvComment.hint =
                            activity.getString(R.string.quickpoll_leave_comment_placeholder)
                        activity.mBinding.tvComment.delegate.setBackgroundColor(activity.resources.getColor(R.color.colorWhite))
                        activity.mBinding.tvComment.isClickable = true
                        activity.mBinding.tvComment.setOnClickListener(activity)
                    }
                }
            }
        }
    }
}
