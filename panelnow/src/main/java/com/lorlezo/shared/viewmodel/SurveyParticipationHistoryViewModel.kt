package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.SurveyParticipationHistory
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.SurveyParticipationHistoryRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SurveyParticipationHistoryViewModel(private val repository: SurveyParticipationHistoryRepository) : ViewModel() {
    fun getSurveyParticipationHistory(page: Int, pageSize: Int, startDate: String): StateFlow<ResponseResult<List<SurveyParticipationHistory>>> =
        repository.getSurveyParticipationHistory(page, pageSize, startDate)
            .stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)
}
