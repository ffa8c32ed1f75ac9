package com.lorlezo.shared.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorlezo.shared.data.LastFinishedTime
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.data.SurveySet
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.repository.SurveyListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The survey tab's list: the surveys and the sync surveys the screen publishes after loading them
 * (shown together), and the load errors. An error code is a bit: 1 no surveys, 2 no sync surveys,
 * 4 the survey list failed, 8 the sync list failed; a failure also counts towards errorCount.
 */
class SurveyListViewModel(private val repository: SurveyListRepository) : ViewModel() {
    private val surveys = MutableStateFlow<List<Survey>>(emptyList())
    private val syncSurveys = MutableStateFlow<List<Survey>>(emptyList())
    private val errors = MutableStateFlow(0)
    private val failures = MutableSharedFlow<Int>(replay = 1)
    private var failureCount = 0
    private var tablet = false

    /** More pages of the list are still to come. */
    var isNextPage = true

    /** Each collection asks the server again. */
    val surveyList: Flow<ResponseResult<SurveySet>>
        get() = repository.getSurveyList()

    val syncSurveyList: Flow<ResponseResult<List<Survey>>>
        get() = repository.getSyncSurveyList()

    val retentionSurveyList: Flow<ResponseResult<List<Survey>>>
        get() = repository.getRetentionSurveyList()

    /** Consecutive load failures. */
    val errorCount: Flow<Int>
        get() = failures

    /** The bits of the load errors since the last reset. */
    val emptyStates: Flow<Int>
        get() = errors

    fun getSurveyList(): StateFlow<ResponseResult<SurveySet>> =
        repository.getSurveyList().stateIn(viewModelScope, SharingStarted.Eagerly, ResponseResult.Loading)

    /** The surveys and then the sync surveys, each time either changes. */
    fun notifyDataSetChanged(): Flow<MutableList<Survey>> =
        combine(surveys, syncSurveys) { list, sync -> (list + sync).toMutableList() }

    fun notifySurvey(list: List<Survey>) {
        surveys.value = list
    }

    fun notifySyncSurvey(list: List<Survey>) {
        syncSurveys.value = list
    }

    fun notifyError(code: Int) {
        errors.value = errors.value or code
        if (code == 4 || code == 8) setErrorCount(failureCount + 1)
    }

    fun setErrorCount(count: Int) {
        failureCount = count
        failures.tryEmit(count)
    }

    /** Forgets the errors of the last load, before loading again. */
    fun reset() {
        errors.value = 0
    }

    fun setTablet(tablet: Boolean) {
        this.tablet = tablet
    }

    fun isTablet(): Boolean = tablet

    fun deleteSurvey(id: String): Flow<ResponseResult<String>> = repository.deleteSurvey(id)

    fun getLastFinishedExpenseSurveyTime(): Flow<ResponseResult<LastFinishedTime>> =
        repository.getLastFinishedExpenseSurveyTime()

    fun postInitSurvey(id: String, params: Map<String, String>): Flow<ResponseResult<String>> =
        repository.postInitSurvey(id, params)
}
