/*
 * Turns quick poll comment operations (enable check, listing, posting, deleting, liking) into
 * StateFlows that start collecting at once in viewModelScope and show Loading first. Listing
 * queries are built here from the paging, time, locale and sort arguments, and a reply thread
 * forces creation-time order. getQuickpollBestComment runs the best-comment and normal-comment
 * requests concurrently and merges them into one Success result, ignoring a failure in either
 * request.
 */
package com.lorlezo.panelnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.UserCommentEnable
import com.lorlezo.panelnow.repository.CommentRepository
import com.lorlezo.shared.data.Meta
import com.lorlezo.shared.data.Pagination
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class CommentViewModel(private val repository: CommentRepository) : ViewModel() {

    fun getUserCommentEnable(): StateFlow<ResponseResult<UserCommentEnable>> {
        return repository.getUserCommentEnable().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    fun getQuickpollComment(
        qid: String,
        page: Int,
        page_size: Int,
        end_time: String,
        locale: String,
        parent_id: String,
        sort_field: String,
    ): StateFlow<ResponseResult<List<Comment>>> {

        val queryMap = mutableMapOf<String, String>()
        queryMap["page"] = page.toString()
        queryMap["page_size"] = page_size.toString()
        queryMap["end_time"] = end_time
        queryMap["locale"] = locale
        if (sort_field.isNotEmpty()) {
            queryMap["sort_field"] = sort_field
        }
        // A non-empty parent_id overrides any sort_field. For example, sort_field "X" with
        // parent_id "p1" sends sort_field "CREATED_AT". Empty strings leave their keys out.
        if (parent_id.isNotEmpty()) {
            queryMap["parent_id"] = parent_id
            queryMap["sort_field"] = "CREATED_AT"
        }

        return repository.getQuickpollCommentAsFlow(
            qid, queryMap
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    suspend fun getQuickpollBestComment(
        qid: String,
        page: Int,
        page_size: Int,
        end_time: String,
        locale: String,
        parent_id: String,
        sort_field: String,
    ): Flow<ResponseResult<List<Comment>>> {
        return flow {
            // Both requests are started in viewModelScope with async, so they run concurrently. An
            // exception in either one is kept in its Deferred and rethrown at await.
            val deferredBestComment = viewModelScope.async {
                repository.getQuickpollBestComment(qid, mapOf("locale" to locale))
            }

            // Builds the same query map as getQuickpollComment, including the CREATED_AT override
            // for replies.
            val deferredComment = viewModelScope.async {
                val queryMap = mutableMapOf<String, String>()
                queryMap["page"] = page.toString()
                queryMap["page_size"] = page_size.toString()
                queryMap["end_time"] = end_time
                queryMap["locale"] = locale
                if (sort_field.isNotEmpty()) {
                    queryMap["sort_field"] = sort_field
                }
                if (parent_id.isNotEmpty()) {
                    queryMap["parent_id"] = parent_id
                    queryMap["sort_field"] = "CREATED_AT"
                }

                repository.getQuickpollComment(
                    qid, queryMap
                )
            }

            val resultData = ArrayList<Comment>()

            // This fallback meta is emitted when the comment request fails or its meta cannot be
            // read.
            var metaData: Meta = Meta(200000, Pagination(1, 1, 0, 10), null)

            try {
                // Best comments go first, and each is flagged best. A failure or null data adds
                // nothing, and the merge carries on.
                deferredBestComment.await().data?.let { data ->
                    for (comment in data) {
                        comment.best = true
                        resultData.add(comment)
                    }
                }
            } catch (e: Exception) {
                // best comment load error. pass
            }

            try {
                // Regular comments are appended after the best ones with no de-duplication. The
                // second await returns the already-completed result.
                deferredComment.await().data?.let { resultData.addAll(it) }

                try {
                    metaData = deferredComment.await().meta
                } catch (e: Exception) {
                    // pass
                }

            } catch (e: Exception) {
                // pass
            }

            // Always emits Success, even when both requests failed. For example, two failures give
            // the fallback meta and an empty list.
            emit(ResponseResult.Success(metaData, resultData))

        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    fun postComment(
        qid: String,
        content: String,
        parent_id: String?,
        reply_to_user_id: String?,
    ): StateFlow<ResponseResult<Comment>> {
        // parent_id and reply_to_user_id are sent only when neither null nor empty, so a top-level
        // comment carries only its content.
        val queryMap = mutableMapOf<String, String>()
        queryMap["content"] = content
        if (!parent_id.isNullOrEmpty()) {
            queryMap["parent_id"] = parent_id
        }
        if (!reply_to_user_id.isNullOrEmpty()) {
            queryMap["reply_to_user_id"] = reply_to_user_id
        }
        return repository.postComment(qid, queryMap).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    fun deleteComment(
        qid: String,
        commentId: String,
    ): StateFlow<ResponseResult<Comment>> {
        // Deletion is sent as a status of DELETED together with the comment id.
        return repository.deleteComment(qid, commentId, mapOf("status" to "DELETED")).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    fun likeComment(
        qid: String,
        commentId: String,
    ): StateFlow<ResponseResult<String>> {
        // Each like or cancel call starts its own request, and nothing here orders a like relative
        // to a following cancel.
        return repository.likeComment(qid, commentId).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

    fun cancelLike(
        qid: String,
        commentId: String,
    ): StateFlow<ResponseResult<String>> {
        return repository.cancelLike(qid, commentId).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResponseResult.Loading,
        )
    }

}
