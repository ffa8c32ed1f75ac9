/*
 * Feeds a flow into a LikeCommentCollector for one node while the owner is at least CREATED,
 * restarting collection on re-entry; a null owner collects nothing.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base.entity.node.BaseNode
import kotlinx.coroutines.flow.Flow

internal suspend fun <T : Any> Flow<T>.observeLikeComment(lifecycleOwner: LifecycleOwner?, activity: VoteResultActivity, node: BaseNode) {
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        this@observeLikeComment.collect(LikeCommentCollector(activity, node))
    }
}
