package com.lorlezo.shared.ui.activity

import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

/**
 * Unlike the other observers this has no lifecycle gating, so the caller's scope decides when
 * collection stops.
 */
internal suspend fun observeUploadFile(
    myAccountActivity: MyAccountActivity,
    resultUploadSingleFile: Flow<ResponseResult<FileName>>
) {
    resultUploadSingleFile.collect {
        when (it) {
            is ResponseResult.Loading -> {
                myAccountActivity.showLoading()
            }
            is ResponseResult.Success -> {
                myAccountActivity.hideLoading()
                it.data?.also { response ->
                    myAccountActivity.updateUserInfo(mapOf("avatar" to response.file_name))
                }
            }
            is ResponseResult.Error -> {
                myAccountActivity.hideLoading()
                myAccountActivity.handleApiError(it.exception)
            }
        }
    }
}
