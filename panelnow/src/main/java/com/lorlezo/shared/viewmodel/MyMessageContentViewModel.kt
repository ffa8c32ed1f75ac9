/*
 * Loads one message by id from MyMessageContentRepository as a StateFlow.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.MyMessageContentRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MyMessageContentViewModel(private val repository: MyMessageContentRepository) : ViewModel() {
    /**
     * The id passes through unchanged; collection begins at once and the first value is Loading.
     */
    fun getMyMessageContent(id: String): StateFlow<ResponseResult<Message>> =
        repository.getMyMessageContent(id).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
