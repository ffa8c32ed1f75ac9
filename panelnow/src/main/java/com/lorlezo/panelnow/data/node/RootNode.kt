package com.lorlezo.panelnow.data.node

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.lorlezo.panelnow.data.Comment

/**
 * A top-level quickpoll comment (level 1). Its replies are ChildNodes, loaded page by page
 * (currentPage is the next reply page to ask for); it starts collapsed. A comment with replies
 * has a RootFooterNode under its thread ("view N replies" / "hide").
 */
class RootNode(
    val comment: Comment,
    val level: Int = 1,
    override val childNode: MutableList<BaseNode>? = ArrayList(),
) : BaseExpandNode(), NodeFooterImp {
    var currentPage = 1

    init {
        isExpanded = false
    }

    override val footerNode: BaseNode? =
        if (comment.reply_count > 0) RootFooterNode(comment.reply_count, comment.reply_count, false, comment.best) else null
}
