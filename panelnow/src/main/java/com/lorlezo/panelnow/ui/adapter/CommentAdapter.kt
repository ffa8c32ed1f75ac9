/*
 * Drives a comment thread as a flattened tree, dispatching each visible node by its class to one
 * of three providers for top-level comments, replies and a per-thread footer. The enabled flag
 * goes to the two comment providers, and the lookup helpers scan only the nodes currently in the
 * list.
 */
package com.lorlezo.panelnow.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.node.ChildNode
import com.lorlezo.panelnow.data.node.RootFooterNode
import com.lorlezo.panelnow.data.node.RootNode
import com.lorlezo.panelnow.ui.adapter.provider.ChildNodeProvider
import com.lorlezo.panelnow.ui.adapter.provider.RootFooterNodeProvider
import com.lorlezo.panelnow.ui.adapter.provider.RootNodeProvider

class CommentAdapter : BaseNodeAdapter() {

    private val root = RootNodeProvider()

    private val child  = ChildNodeProvider()

    fun active(enabled: Boolean) {
        root.active(enabled)
        child.active(enabled)
    }

    init {
        addNodeProvider(root)
        addNodeProvider(child)
        addNodeProvider(RootFooterNodeProvider())

        addChildClickViewIds(R.id.tv_replies, R.id.tv_hide, R.id.tv_reply, R.id.tv_likes, R.id.iv_action)
    }

    /**
     * These numbers must equal each provider's itemViewType; any other node class gets -1, which
     * no provider handles.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is RootNode -> 1
            is ChildNode -> 2
            is RootFooterNode -> 3
            else -> -1
        }
    }

    /**
     * Returns the first root or child node whose comment id matches; footers are skipped and an
     * empty id returns null.
     */
    fun findNoteByCommentId(commentId: String): BaseNode? {

        if (commentId.isEmpty()) return null

        data.forEach {

            if (it is RootNode) {
                if (it.comment.id == commentId) {
                    return it
                }
            } else if (it is ChildNode) {
                if (it.comment.id == commentId) {
                    return it
                }
            }
        }

        return null
    }

    /**
     * Walks back to the nearest RootNode above node; for [Root, Child, Footer] the footer gives 0.
     * A missing node or one at index 0 gives -1, and a RootNode returns the previous thread's
     * root.
     */
    fun findRootNode(node: BaseNode): Int {

        val index = data.indexOf(node)

        if (index == -1 || index == 0) return -1

        for (i in index - 1 downTo 0) {

            val currentNode = data[i]

            if (currentNode is RootNode) {
                return i
            }
        }

        return -1
    }

    /**
     * Inserts the parent's children right after it unless it is a collapsed expandable node; a
     * parent not in the list gives indexOf -1, so they go in at position 0.
     */
    fun showExistChildComment(parentNode: BaseNode) {

        val data = parentNode.childNode

        if (data != null) {
            if (parentNode is BaseExpandNode && !parentNode.isExpanded)  {
                return
            }

            addData(this.data.indexOf(parentNode) + 1, data)
        }
    }
}
