/*
 * Requests a research survey link for a survey id with extra parameters. Each call returns a new
 * StateFlow that starts as Loading and is collected eagerly in viewModelScope, so the request
 * starts immediately.
 */
package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.SurveyCoverRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SurveyCoverViewModel(private val repository: SurveyCoverRepository): ViewModel() {

    fun getResearchSurveyLink(survey_id: String, params: Map<String, Any>): StateFlow<ResponseResult<String>> = repository.getResearchSurveyLink(survey_id, params).stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

}
