/*
 * Collects quickpoll comments each time the lifecycle owner reaches CREATED and cancels the
 * collection when it drops below that state. repeatOnLifecycle suspends until the owner is
 * destroyed, and a null owner means nothing is collected and the result is null.
 */
package com.lorlezo.panelnow.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.data.node.RootFooterNode
import com.lorlezo.panelnow.data.node.RootNode
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any>.repeatCollectQuickpollComments(
    lifecycleOwner: LifecycleOwner?,
    activity: VoteResultActivity,
    parentId: String,
    node: RootNode?,
    page: Int,
    footerNode: RootFooterNode?,
    qid: String
) =
    lifecycleOwner?.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectQuickpollComments(
            activity,
            parentId,
            node,
            page,
            footerNode,
            qid
        )
    }
