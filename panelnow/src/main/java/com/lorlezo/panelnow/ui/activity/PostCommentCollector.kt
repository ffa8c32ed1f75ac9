/*
 * Applies the result of posting a comment to the activity's comment list. Errors go to the
 * activity's API error handler, and loading is ignored. On success the dialog closes and a toast
 * shows. The comment then becomes a new top-level RootNode when node is null, or a ChildNode under
 * that root otherwise.
 */
package com.lorlezo.panelnow.ui.activity

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.http.ResponseResult
import kotlinx.coroutines.flow.FlowCollector

class PostCommentCollector(val activity: VoteResultActivity, val node: BaseNode?): FlowCollector<ResponseResult<Comment>> {
    override suspend fun emit(value: ResponseResult<Comment>) {
        when(value) {
            is ResponseResult.Loading -> Unit
            is ResponseResult.Error -> activity.handleApiError(value.exception)
            is ResponseResult.Success -> {
                activity.commentSection.dismiss()
                activity.showToast(R.string.toast_popup_quickpoll_comment_submit_done)
                // A null payload still closes the dialog and shows the toast, but adds nothing to
                // the list.
                value.data?.run {
                    if (node == null) {
                        // new top-level comment
                        if (activity.mAdapter.data.isEmpty()) {
                            activity.mAdapter.data.add(RootNode(this, 1, arrayListOf()))
                            activity.mAdapter.notifyDataSetChanged()
                        } else {
                            activity.mAdapter.data.add(0, RootNode(this, 1, arrayListOf()))
                            activity.mAdapter.notifyItemInserted(0)
                        }
                    } else {
                        // child reply
                        (node as RootNode).apply {
                            this@run.best = comment.best
                            // Expanded roots append the reply after their existing children
                            // through the adapter's node API.
                            if (isExpanded) {
                                childNode?.let {
                                    activity.mAdapter.nodeAddData(node, it.size, ChildNode(this@run))
                                }
                            } else {
                                // Collapsed roots get the reply first in their child list and just
                                // below the root in the flat data, so a root at 3 puts the reply
                                // at 4; the insert leaves the root's index unchanged for the
                                // notify call.
                                childNode?.let {
                                    val child = ChildNode(this@run)
                                    it.add(0, child)
                                    activity.mAdapter.data.add(activity.mAdapter.getItemPosition(node) + 1, child)
                                    activity.mAdapter.notifyItemInserted(activity.mAdapter.getItemPosition(node) + 1)
                                }
                            }
                            // The count rises even when childNode is null and nothing was
                            // inserted.
                            comment.reply_count += 1
                        }
                    }
                }
            }
        }
    }
}
