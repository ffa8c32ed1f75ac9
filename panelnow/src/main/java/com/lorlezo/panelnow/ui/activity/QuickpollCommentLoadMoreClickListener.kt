/*
 * Loads the next page of top-level comments when the load-more footer is clicked, advancing the
 * activity's page counter before the request so the new page number is sent.
 */
package com.lorlezo.panelnow.ui.activity

import android.view.View

class QuickpollCommentLoadMoreClickListener(
    private val activity: VoteResultActivity,
    private val qid: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.mPage++
        activity.getQuickpollComment(
            qid,
            activity.mPage,
            activity.mPageSize,
            activity.endTime,
            "",
            activity.sortKey,
            null,
            null
        )
    }
}
