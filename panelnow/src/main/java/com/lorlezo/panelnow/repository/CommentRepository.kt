/*
 * Wraps the comment endpoints of PanelNowService for the poll screens: two suspend calls return
 * the raw BaseResponse, and the other calls return cold Flows of ResponseResult. Each Flow method
 * follows one pattern: emit Loading, make the service call, then emit Success built from the
 * response's meta and data, or Error built by ApiException.build. Nothing runs until a Flow is
 * collected, and every collection makes a fresh request. The repository holds no state of its own
 * beyond the injected service.
 */
package com.lorlezo.panelnow.repository

import com.lorlezo.panelnow.api.PanelNowService
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.UserCommentEnable
import com.lorlezo.shared.data.BaseResponse
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class CommentRepository(private val service: PanelNowService) {
    /**
     * Failures from the service propagate to the caller as exceptions here; only the Flow methods
     * turn them into Error values.
     */
    suspend fun getQuickpollComment(qid: String, params: Map<String, String>): BaseResponse<List<Comment>> {
        return service.getQuickpollComment(qid, params)
    }

    suspend fun getQuickpollBestComment(qid: String, params: Map<String, String>): BaseResponse<List<Comment>> {
        return service.getQuickpollBestComment(qid, params)
    }

    fun getQuickpollCommentAsFlow(qid: String, params: Map<String, String>)
    : Flow<ResponseResult<List<Comment>>> {
        // A collector sees Loading first and then a Success or an Error; the trailing catch also
        // turns anything thrown outside the try block into an Error.
        return flow {
            emit(ResponseResult.Loading)
            try {
                service.getQuickpollComment(qid, params).apply {
                    // Inside apply, meta and data are the response's own fields, passed on
                    // unchanged.
                    emit(ResponseResult.Success(meta, data))
                }
            } catch (e: Throwable) {
                emit(ResponseResult.Error(ApiException.build(e)))
            }
        }.catch { exception ->
            emit(ResponseResult.Error(ApiException.build(exception)))
        }
    }

    /**
     * Follows the same Loading, then Success or Error, sequence as the comment list, but passes no
     * ids or params to the service.
     */
    fun getUserCommentEnable()
    : Flow<ResponseResult<UserCommentEnable>> = flow {
        emit(ResponseResult.Loading)
        try {
            service.getUserCommentEnable().apply {
                emit(ResponseResult.Success(meta, data))
            }
        }
        catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { exception ->
        emit(ResponseResult.Error(ApiException.build(exception)))
    }

    fun postComment(qid: String, params: Map<String, String>)
    : Flow<ResponseResult<Comment>> = flow {
        emit(ResponseResult.Loading)
        try {
            service.postComment(qid, params).apply {
                emit(ResponseResult.Success(meta, data))
            }
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { exception ->
        emit(ResponseResult.Error(ApiException.build(exception)))
    }
    
    /**
     * Delete reports a Comment as its data, while likeComment and cancelLike report a String.
     */
    fun deleteComment(qid: String, commentId: String, params: Map<String, String>)
    : Flow<ResponseResult<Comment>> = flow {
        emit(ResponseResult.Loading)
        try {
            service.deleteComment(qid, commentId, params).apply {
                emit(ResponseResult.Success(meta, data))
            }
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { exception ->
        emit(ResponseResult.Error(ApiException.build(exception)))
    }

    fun likeComment(qid: String, commentId: String)
    : Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            service.likeComment(qid, commentId).apply {
                emit(ResponseResult.Success(meta, data))
            }
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { exception ->
        emit(ResponseResult.Error(ApiException.build(exception)))
    }

    /**
     * Takes the same qid and commentId pair as likeComment and calls the matching cancel endpoint.
     */
    fun cancelLike(qid: String, commentId: String)
    : Flow<ResponseResult<String>> = flow {
        emit(ResponseResult.Loading)
        try {
            service.cancelLike(qid, commentId).apply {
                emit(ResponseResult.Success(meta, data))
            }
        } catch (e: Throwable) {
            emit(ResponseResult.Error(ApiException.build(e)))
        }
    }.catch { exception ->
        emit(ResponseResult.Error(ApiException.build(exception)))
    }
}
