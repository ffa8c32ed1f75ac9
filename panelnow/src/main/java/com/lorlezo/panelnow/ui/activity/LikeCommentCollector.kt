/*
 * Applies the result of a like request to one comment node. Loading is ignored and errors go to
 * the activity's error handler. On success the comment is marked as liked, its count rises by one
 * and only that row is redrawn.
 */
package com.lorlezo.panelnow.ui.activity

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentCollector(private val activity: VoteResultActivity, private val node: BaseNode) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Every emitted value must be a ResponseResult; any other type throws ClassCastException
        // at this cast.
        when (val result = value as ResponseResult<*>) {
            is ResponseResult.Loading -> {
            }
            is ResponseResult.Error -> activity.handleApiError(result.exception)
            is ResponseResult.Success -> {
                if (node is RootNode) {
                    node.comment.is_my_like = true
                    node.comment.like_count += 1
                    // The row is found by the node's current adapter position, and 1 is passed as
                    // the change payload.
                    activity.mAdapter.notifyItemChanged(
                        activity.mAdapter.getItemPosition(node),
                        1
                    )
                } else if (node is ChildNode) {
                    //update for child node
                    node.comment.is_my_like = true
                    node.comment.like_count += 1
                    activity.mAdapter.notifyItemChanged(
                        activity.mAdapter.getItemPosition(node),
                        1
                    )
                }
            }
        }
    }
}
