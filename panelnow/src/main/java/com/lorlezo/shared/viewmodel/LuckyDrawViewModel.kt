/*
 * Serves the lucky-draw state and the draw action from LuckyDrawRepository, as a plain flow or as
 * StateFlows started in viewModelScope.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.LuckyDraw
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.LuckyDrawRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class LuckyDrawViewModel(private val repository: LuckyDrawRepository) : ViewModel() {
    /** The lucky-draw state; each collection asks the server again. */
    val luckyDraw: Flow<ResponseResult<LuckyDraw>>
        get() = repository.getLuckyDraw()

    fun getLuckyDraw(): StateFlow<ResponseResult<LuckyDraw>> =
        repository.getLuckyDraw().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /**
     * Sharing is eager, so the repository flow is collected as soon as this is called, whether or
     * not the returned flow is collected. The first value seen is Loading.
     */
    fun drawTicket(): StateFlow<ResponseResult<LuckyDraw>> =
        repository.drawTicket().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
