/*
 * Loads one page of best comments for a quickpoll and shows each comment as a top-level RootNode
 * row in the activity's adapter. The first page replaces the list and sets the comment count, and
 * later pages are appended. A load-more footer stays on while pages remain. Clicking it advances
 * mPage and requests the next page through getQuickpollComment.
 */
package com.lorlezo.panelnow.ui.activity

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Comment
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.addComma

internal suspend fun VoteResultActivity.loadQuickpollBestComment(
    qid: String,
    page: Int,
    pageSize: Int,
    endTime: String,
    parentId: String,
    sortField: String,
) {
    // Loading is ignored and errors go to handleApiError; a Success whose data is null leaves the
    // list, the count and the footer untouched.
    viewmodel.getQuickpollBestComment(qid, page, pageSize, endTime, locale, parentId, sortField).collect {
        when (it) {
            is ResponseResult.Loading -> Unit
            is ResponseResult.Error -> handleApiError(it.exception)
            is ResponseResult.Success -> {
                val pager = it.meta.pager
                it.data?.let { itemList ->
                    val data: List<Comment> = itemList
                    // If there is no pager or no last page, the result counts as a single page, so
                    // page 1 of 1 removes the footer below.
                    val totalPage = it.meta.pager?.last ?: 1
                    val list: ArrayList<BaseNode> = ArrayList()

                    if (page == 1) {
                        list.clear()
                        var best = 0
                        data.forEach { item: Comment ->
                            if (item.best) best += 1
                            list.add(RootNode(item, 1, ArrayList()))
                        }
                        // The displayed count is pager.total plus the best comments on page one.
                        // For example, a total of 40 with 2 best shows 42. Without a pager the
                        // single page is all there is, so its row count is shown.
                        mBinding.tvCommentCount.text = (pager?.total?.plus(best) ?: data.size).addComma()
                        mAdapter.setList(list)
                    } else {
                        data.forEach { item: Comment ->
                            list.add(RootNode(item, 1, ArrayList()))
                        }
                        mAdapter.addData(list)
                    }

                    // For example, page 2 with last 3 keeps the footer, while page 3 of 3 removes
                    // it; a fresh footer is inflated and set for each page that still has more.
                    if (page < totalPage) {
                        val lmFooter = layoutInflater.inflate(R.layout.footer_load_more_comment, null)
                        mAdapter.setFooterView(lmFooter)
                        lmFooter.setOnClickListener {
                            mPage += 1
                            // The next page is fetched with getQuickpollComment rather than the
                            // best-comment call, with an empty parentId, two nulls, and the
                            // activity's own endTime and sortKey instead of this function's
                            // parameters.
                            getQuickpollComment(qid, mPage, mPageSize, this.endTime, "", sortKey, null, null)
                        }
                    } else {
                        mAdapter.removeAllFooterView()
                    }
                }
            }
        }
    }
}
