/*
 * Collects a verify-code response flow while the owner is at least CREATED. It shows or hides the
 * activity's loading state and, on success, writes the given remark into the mobile row.
 */
package com.lorlezo.shared.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

suspend fun observeVerifyCodeForUpdateMobile(
    owner: LifecycleOwner?,
    flow: Flow<ResponseResult>,
    activity: MyAccountActivity,
    remark: String
) {
  // A null owner skips collection entirely, so nothing is shown.
  owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
    flow.collect { result ->
      when (result) {
        is ResponseResult.Loading -> activity.showLoading()
        is ResponseResult.Error -> {
          activity.hideLoading()
          activity.handleApiError(result.exception)
        }
        is ResponseResult.Success -> {
          activity.hideLoading()
          activity.mBinding.catalogueMobile.setRemark(remark)
        }
      }
    }
  }
}
