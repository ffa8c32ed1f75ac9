/*
 * Collects a flow of response results by passing every emitted value to a new
 * QuickpollCommentCollector built from these arguments, suspending until the flow completes.
 */
package com.lorlezo.panelnow.ui.activity

import com.lorlezo.panelnow.data.node.RootFooterNode
import com.lorlezo.panelnow.data.node.RootNode
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Any>.collectQuickpollComments(
    activity: VoteResultActivity,
    parentId: String,
    node: RootNode?,
    page: Int,
    footerNode: RootFooterNode?,
    qid: String
) =
    collect(
        QuickpollCommentCollector(
            activity,
            parentId,
            node,
            page,
            footerNode,
            qid
        )
    )
