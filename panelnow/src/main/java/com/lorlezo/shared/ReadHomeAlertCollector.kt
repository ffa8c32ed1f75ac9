package com.lorlezo.shared

import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.FlowCollector

class ReadHomeAlertCollector(private val activity: MainActivity) :
    FlowCollector<ResponseResult<String>> {
    override suspend fun emit(state: ResponseResult<String>) {
        when (state) {
            is ResponseResult.Loading -> {
            }

            is ResponseResult.Success -> {
            }

            is ResponseResult.Error -> {
                // Only errors need handling; a successful read returns only "OK", so there is nothing
                // to store or show.
                state.exception.let {
                    activity.handleApiError(it)
                }
            }
        }
    }
}
