/*
 * Draws the footer row under a thread as view type 3, showing either a link to load the remaining
 * replies or a link to hide them.
 */
package com.lorlezo.panelnow.ui.adapter.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.node.RootFooterNode

/**
 * 定义子项布局
 */
class RootFooterNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.item_child_comment_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {

        val node = item as RootFooterNode

        // One remaining reply uses the singular label, more use the plural label filled with the
        // count as text, and zero or below clears it.
        if (node.remainCount == 1) {
            helper.setText(R.id.tv_replies, context.getString(R.string.quickpoll_comment_reply_view))
        } else if (node.remainCount > 1) {
            helper.setText(R.id.tv_replies, context.getString(R.string.quickpoll_comment_replies_view, node.remainCount.toString()))
        } else {
            helper.setText(R.id.tv_replies, "")
        }

        helper.setGone(R.id.tv_replies, node.remainCount == 0)
        // Hide shows only when the node is expanded and no replies remain; then the replies link
        // is gone, so the two never appear together.
        helper.setGone(R.id.tv_hide, !node.isExpanded || node.remainCount != 0)

        if (node.is_best) {
            helper.setBackgroundColor(R.id.rootView, context.resources.getColor(R.color.shadow))
        } else {
            helper.setBackgroundColor(R.id.rootView, context.resources.getColor(R.color.colorWhite))
        }
    }
}
