/*
 * Turns one page of quickpoll comments into adapter rows for the activity. With a non-empty
 * parentId and a parent RootNode, the page holds replies: they are appended as ChildNodes under
 * that parent, and the reply footer is updated with how many replies are left. Otherwise the page
 * holds top-level comments, which replace the list on page 1 or are appended to it on later pages.
 * A load-more footer is shown while pages remain. Loading is ignored and errors go to the
 * activity's error handler.
 */
package com.lorlezo.panelnow.ui.activity

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootFooterNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.addComma
import kotlinx.coroutines.flow.FlowCollector

class QuickpollCommentCollector(
    private val activity: VoteResultActivity,
    private val parentId: String,
    private val node: RootNode?,
    private val page: Int,
    private val footerNode: RootFooterNode?,
    private val qid: String
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (val result = value as ResponseResult<*>) {
            is ResponseResult.Loading -> {
            }
            is ResponseResult.Error -> activity.handleApiError(result.exception)
            is ResponseResult.Success -> {
                //whether the last page has been reached
                val shouldEnd = result.meta.pager?.current == result.meta.pager?.last
                var countRemain = 0
                val total = result.meta.pager?.total ?: 0
                val newComment = result.data as List<Comment>?
                newComment?.let {
                    if (parentId.isNotEmpty() && node != null) {
                        //set data in nodes(show reply)
                        val listOfChild = ArrayList<BaseNode>()
                        for (comment in newComment) {
                            // Replies take the best flag of their parent comment, whatever the
                            // server sent.
                            comment.best = node.comment.best
                            val newChild = ChildNode(comment)
                            listOfChild.add(newChild)
                        }
                        // Replies are inserted after the children already present; if the parent's
                        // child list is null, nothing is added and no counts change.
                        val startPosition = node.childNode?.size
                        startPosition?.let {
                            node.isExpanded = true
                            activity.mAdapter.nodeAddData(node, startPosition, listOfChild)
                            if (shouldEnd) {
                                footerNode?.isExpanded = node.isExpanded
                            } else {
                                footerNode?.isExpanded = node.isExpanded
                                // Worked case: total 25, currentPage 1 and mPageSize 10 give 25 -
                                // 10 = 15 replies still to load. It is computed before currentPage
                                // is incremented, and stays 0 on the last page.
                                countRemain =
                                    total - ((node.currentPage) * (activity.mPageSize))
                            }
                            node.currentPage++
                            footerNode?.remainCount = countRemain
                            activity.mAdapter.notifyItemChanged(
                                activity.mAdapter.getItemPosition(
                                    footerNode
                                )
                            )
                        }
                    } else {
                        //top-level comments
                        val newTotalPage = result.meta.pager?.last ?: 1
                        val rootNodes = ArrayList<BaseNode>()
                        if (page == 1) {
                            //first page is read
                            rootNodes.clear()
                            for (comment in newComment) {
                                if (comment.best) {
                                    // On the first page countRemain counts comments flagged best,
                                    // and that number is added to the pager total shown as the
                                    // comment count, e.g. total 40 with 2 best comments shows 42
                                    // after addComma formatting.
                                    countRemain++
                                }
                                val node = RootNode(comment, 1, ArrayList())
                                rootNodes.add(node)
                            }
                            activity.mBinding.tvCommentCount.text =
                                result.meta.pager?.total?.plus(countRemain)?.addComma()
                                    .toString()
                            activity.mAdapter.setList(rootNodes)
                        } else {
                            //다른 경우는 기존 list에 추가한다.
                            for (comment in newComment) {
                                val node = RootNode(comment, 1, ArrayList())
                                rootNodes.add(node)
                            }
                            activity.mAdapter.addData(rootNodes)
                        }

                        // Without a pager newTotalPage is 1, so page 1 gets no footer; the footer
                        // view is set again on every page that still has more to load.
                        if (page < newTotalPage) {
                            //display load more space
                            val footerLoadMore =
                                activity.layoutInflater.inflate(
                                    R.layout.footer_load_more_comment,
                                    null
                                )
                            footerLoadMore.setOnClickListener(
                                QuickpollCommentLoadMoreClickListener(
                                    activity, qid
                                )
                            )
                            activity.mAdapter.setFooterView(footerLoadMore)

                        } else {
                            //no need load more space
                            activity.mAdapter.removeAllFooterView()
                        }
                    }
                }
            }
        }
    }
}
