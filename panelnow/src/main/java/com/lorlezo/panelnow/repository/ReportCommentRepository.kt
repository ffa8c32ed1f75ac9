/*
 * Sends a comment report through PanelNowService.reportComment inside a cold Flow, emitting
 * Loading before the call and then either Success with the response meta and its String data, or
 * an Error from ApiException.build.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ReportCommentRepository(private val service: PanelNowService) {

    /**
     * qid, commentId and params go to the service unchanged, with no check here, so an empty
     * params map is passed on as it is.
     */
    fun reportComment(qid: String, commentId: String, params: Map<String, String>) : Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            val response = service.reportComment(qid, commentId, params)
            emit(ResponseResult.Success(response.meta, response.data))
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { e ->
        emit(ResponseResult.Error(ApiException.build(e)))
    }
}
