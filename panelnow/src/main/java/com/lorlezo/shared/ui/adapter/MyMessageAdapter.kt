/*
 * Binds each Message into its inbox row. Urgent titles get a fixed prefix, the creation time goes
 * through parseUTC with a yyyy.MM.dd pattern, and the dot marks unread messages.
 */
package com.lorlezo.shared.ui.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.util.parseUTC

/** The inbox: title (urgent ones marked), category, date, and a dot while unread. */
class MyMessageAdapter(@LayoutRes layoutResId: Int, data: MutableList<Message>) :
    BaseQuickAdapter<Message, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: Message) {
        holder.setText(R.id.tv_title, if (item.is_urgent) "\u26A0\uFE0F ${item.title}" else item.title)
        holder.setText(R.id.tv_category, item.category)
        holder.setText(R.id.tv_date, item.created_at.parseUTC("yyyy.MM.dd"))
        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows keep the same
        // layout.
        holder.getView<View>(R.id.dot).visibility = if (item.is_read) View.INVISIBLE else View.VISIBLE
    }
}
