package com.lorlezo.panelnow.data.node

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * The footer of a root comment's thread: replyCount replies in all, remainCount of them not shown
 * yet; isExpanded follows the root. is_best draws it on the best-comment background.
 */
class RootFooterNode(
    var replyCount: Int = 0,
    var remainCount: Int = 0,
    var isExpanded: Boolean = false,
    val is_best: Boolean = false,
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
