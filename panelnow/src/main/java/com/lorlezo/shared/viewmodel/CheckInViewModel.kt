/*
 * Serves the check-in state and the check action from CheckInRepository, either as a plain
 * repository flow or as StateFlows started in viewModelScope.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.CheckInData
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.CheckInRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class CheckInViewModel(private val repository: CheckInRepository) : ViewModel() {
    /** The check-in state; each collection asks the server again. */
    val checkInData: Flow<ResponseResult<CheckInData>>
        get() = repository.getCheckInData()

    /**
     * Each call builds a new StateFlow that begins collecting at once. It shows Loading until the
     * repository emits, and stays active until the view model is cleared.
     */
    fun getCheckInData(): StateFlow<ResponseResult<CheckInData>> =
        repository.getCheckInData().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    fun check(): StateFlow<ResponseResult<CheckInData>> =
        repository.check().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
