/*
 * Turns each delete-survey response into fragment UI changes: a loading indicator while the
 * request is pending, then hiding it, and on success a refresh of the fragment.
 */
package com.lorlezo.shared.ui.fragment

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.FlowCollector

class DeleteSurveyCollector(private val fragment: SurveyFragment) :
    FlowCollector<ResponseResult<*>> {
    override suspend fun emit(value: ResponseResult<*>) {
        when (value) {
            is ResponseResult.Loading -> {
                fragment.showLoading()
            }

            is ResponseResult.Error -> {
                // An error only hides the indicator; this branch reports nothing further.
                fragment.hideLoading()
            }

            is ResponseResult.Success -> {
                fragment.hideLoading()
                fragment.refresh(false)
            }
        }
    }
}
