/*
 * Waits for the result of a delete request and, on success, shows a toast confirming the deletion.
 * It then copies the content returned by the server into the given root or child comment, flags
 * the comment as deleted and refreshes its row with payload 2. The row stays in the adapter and is
 * not removed.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

internal suspend fun VoteResultActivity.observeDeleteComment(
    owner: LifecycleOwner?,
    flow: Flow<ResponseResult<Comment>>,
    node: BaseNode
) {
    // With a null owner nothing is collected, so no toast is shown and the node is not updated.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect {
            when (it) {
                is ResponseResult.Loading -> Unit
                is ResponseResult.Error -> handleApiError(it.exception)
                is ResponseResult.Success -> {
                    // The toast appears on every Success, even when data is null and the node
                    // stays as it was.
                    showToast(R.string.toast_popup_quickpoll_comment_delete_done)
                    it.data?.let { result ->
                        when (node) {
                            is RootNode -> {
                                // The old text is replaced by whatever content the server sent
                                // back for the deleted comment.
                                node.comment.content = result.content
                                node.comment.is_deleted = true
                                // Payload 2 is passed to the adapter, separate from the payload 1
                                // sent after an unlike.
                                mAdapter.notifyItemChanged(mAdapter.getItemPosition(node), 2)
                            }
                            is ChildNode -> {
                                node.comment.content = result.content
                                node.comment.is_deleted = true
                                mAdapter.notifyItemChanged(mAdapter.getItemPosition(node), 2)
                            }
                        }
                    }
                }
            }
        }
    }
}
