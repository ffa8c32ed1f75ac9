/*
 * Feeds post-comment results into a PostCommentCollector while the owner is at least CREATED,
 * restarting on re-entry; a null owner collects nothing.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<ResponseResult<Comment>>.observePostComment(lifecycleOwner: LifecycleOwner?, activity: VoteResultActivity, node: BaseNode?) {
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // A null node makes the comment top-level, and any other node must be a RootNode.
        this@observePostComment.collect(PostCommentCollector(activity, node))
    }
}
