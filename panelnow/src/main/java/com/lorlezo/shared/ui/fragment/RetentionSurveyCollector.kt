/*
 * Turns retention-survey list responses into fragment updates, ending the pull-to-refresh state on
 * either outcome and appending successful results to the adapter's list.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.FlowCollector

class RetentionSurveyCollector(private val fragment: SurveyFragment) :
    FlowCollector<ResponseResult<*>> {
    override suspend fun emit(value: ResponseResult<*>) {
        // Loading emissions are ignored, so no indicator is shown here.
        when (value) {
            is ResponseResult.Loading -> {

            }

            is ResponseResult.Error -> {
                // Error and success both finish the refresh animation and clear mIsRefreshing.
                fragment.handleApiError(value.exception)
                fragment.mBinding.refreshLayout.finishRefresh()
                fragment.mIsRefreshing = false
            }

            is ResponseResult.Success -> {
                fragment.mBinding.refreshLayout.finishRefresh()
                fragment.mIsRefreshing = false
                // Unchecked cast; a null payload leaves the list untouched, and results are
                // appended to datas rather than replacing it.
                val data = value.data as List<Survey>?
                data?.let { result ->
                    fragment.datas.addAll(result)
                    // Redraws the whole list, since the appended positions are not reported
                    // individually.
                    fragment.mAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
