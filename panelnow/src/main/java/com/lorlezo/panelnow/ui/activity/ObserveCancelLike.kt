/*
 * Waits for the result of an unlike request. On success it marks the given root or child comment
 * as not liked, lowers its like count by one and refreshes that row with payload 1.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.http.ResponseResult

import kotlinx.coroutines.flow.Flow

internal suspend fun VoteResultActivity.observeCancelLike(
    owner: LifecycleOwner?,
    flow: Flow<ResponseResult<Any>>,
    node: BaseNode
) {
    // With a null owner nothing is collected; otherwise the block runs while the owner is at least
    // CREATED and this call suspends until it is destroyed.
    owner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flow.collect {
            when (it) {
                is ResponseResult.Loading -> Unit
                is ResponseResult.Error -> handleApiError(it.exception)
                is ResponseResult.Success -> {
                    // Nodes that are neither RootNode nor ChildNode are left unchanged.
                    when (node) {
                        is RootNode -> {
                            node.comment.is_my_like = false
                            // There is no floor on the count, and each Success emission lowers it
                            // by one more.
                            --node.comment.like_count
                            mAdapter.notifyItemChanged(mAdapter.getItemPosition(node), 1)
                        }
                        is ChildNode -> {
                            node.comment.is_my_like = false
                            --node.comment.like_count
                            mAdapter.notifyItemChanged(mAdapter.getItemPosition(node), 1)
                        }
                    }
                }
            }
        }
    }
}
