/*
 * Loads a page of messages from MyMessageRepository as a StateFlow.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.MyMessageRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MyMessageViewModel(private val repository: MyMessageRepository) : ViewModel() {
    /**
     * category is nullable and passed on as is; each call starts its own eager collection
     * beginning with Loading.
     */
    fun getMyMessages(page: Int, pageSize: Int, category: String?): StateFlow<ResponseResult<List<Message>>> =
        repository.getMyMessages(page, pageSize, category)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
