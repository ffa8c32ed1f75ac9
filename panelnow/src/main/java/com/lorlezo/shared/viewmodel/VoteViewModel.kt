package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.data.QuickpollChoice
import com.lorlezo.shared.data.QuickpollResult
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.VoteRepository
import com.lorlezo.shared.repository.getQuickpollChoicesFlow
import com.lorlezo.shared.repository.getQuickpollDetailFlow
import com.lorlezo.shared.repository.getQuickpollResultFlow
import com.lorlezo.shared.repository.postQuickpollChoiceFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class VoteViewModel(private val repository: VoteRepository) : ViewModel() {
    fun getQuickpollDetail(id: String, locale: String): StateFlow<ResponseResult<Quickpoll>> =
        repository.getQuickpollDetailFlow(id, locale).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun getQuickpollChoices(id: String, locale: String): StateFlow<ResponseResult<List<QuickpollChoice>>> =
        repository.getQuickpollChoicesFlow(id, locale).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun getQuickpollResult(id: String, locale: String): StateFlow<ResponseResult<QuickpollResult>> =
        repository.getQuickpollResultFlow(id, locale).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun postQuickpollChoice(id: String, params: Map<String, Any>): StateFlow<ResponseResult<String>> =
        repository.postQuickpollChoiceFlow(id, params).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
