/*
 * Routes single-file upload results into the account screen: loading shows the loading state,
 * success hides it and sends the returned file name as the avatar update, and errors hide it and
 * go to the activity's API error handler. The owner-aware overload restarts collection each time
 * the owner reaches CREATED, and casts its untyped flow before delegating to the typed collector.
 */
package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.data.FileName
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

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
                // A success with null data only hides loading and sends no update.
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

suspend fun observeUploadFile(
    owner: LifecycleOwner?,
    flow: Flow<Any?>,
    activity: MyAccountActivity
) {
  // With a null owner nothing is collected and the call returns at once.
  owner?.repeatOnLifecycle(Lifecycle.State.CREATED) { flow.collectUploadFile(activity) }
}

/** Collects upload results into the account screen the way the observer without an owner does. */
@Suppress("UNCHECKED_CAST")
private suspend fun Flow<Any?>.collectUploadFile(activity: MyAccountActivity) =
    observeUploadFile(activity, this as Flow<ResponseResult<FileName>>)
