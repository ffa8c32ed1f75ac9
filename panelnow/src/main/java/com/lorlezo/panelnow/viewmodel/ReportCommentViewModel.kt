/*
 * Passes a comment report, made up of question id, comment id and caller-built params, to the
 * repository and shares the outcome eagerly in viewModelScope.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.repository.ReportCommentRepository
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class ReportCommentViewModel(private val repository: ReportCommentRepository) : ViewModel() {
    fun reportComment(
        qid: String,
        commentId: String,
        params: Map<String, String>
    ): Flow<ResponseResult<String>> {
        // The declared return type is Flow, but the value is a StateFlow that already holds
        // Loading, so collectors first see Loading.
        return repository.reportComment(qid, commentId, params).stateIn(
            viewModelScope,
            SharingStarted.Eagerly, ResponseResult.Loading
        )
    }
}
