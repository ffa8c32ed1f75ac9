package com.lorlezo.panelnow.data.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.data.Comment

/** A reply under the root comment whose id is parentId. */
class ChildNode(
    val comment: Comment,
    val parentId: String = "",
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
