/*
 * Handles the results of the synced-survey request for a SurveyFragment: Loading is ignored, and
 * both Success and Error end the pull-to-refresh. An empty successful list is still published and
 * then reported as error 2, while a null list publishes nothing. Errors with code 403036 go to
 * deactivatedUser and all other errors to error 8.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.data.SyncSurvey
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class SurveySyncCollector(private val fragment: SurveyFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (val result = value as ResponseResult<Any>) {
            is ResponseResult.Loading -> {
            }
            is ResponseResult.Success -> {
                fragment.mBinding.refreshLayout.finishRefresh()
                fragment.mIsRefreshing = false
                val responseData = result.data as List<SyncSurvey>?
                if (responseData != null) {
                    fragment.viewmodel.notifySyncSurvey(responseData)
                    if (responseData.isEmpty()) {
                        fragment.viewmodel.notifyError(2)
                    }
                }
            }
            is ResponseResult.Error -> {
                val errorResponse = fragment.handleApiError(result.exception)
                if (errorResponse.code == 403036) {
                    fragment.deactivatedUser()
                } else {
                    fragment.viewmodel.notifyError(8)
                }
                fragment.mBinding.refreshLayout.finishRefresh()
                fragment.mIsRefreshing = false
            }
        }
    }

}
