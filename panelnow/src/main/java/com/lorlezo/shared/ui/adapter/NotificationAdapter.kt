package com.lorlezo.shared.ui.adapter

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.NotificationItem

/**
 * The notification settings: a header per group, then a switch per type and method. A setting is
 * on unless the server holds an off-entry for it (its id); a tap on the switch is a child click.
 */
class NotificationAdapter(
    @LayoutRes sectionHeadResId: Int,
    @LayoutRes layoutResId: Int,
    mData: MutableList<NotificationItem>
) : BaseSectionQuickAdapter<NotificationItem, BaseViewHolder>(sectionHeadResId, layoutResId, mData) {
    init {
        addChildClickViewIds(R.id.switchBtn)
    }

    override fun convertHeader(helper: BaseViewHolder, item: NotificationItem) {
        helper.setText(R.id.tv_title, item.headerTitle)
    }

    override fun convert(holder: BaseViewHolder, item: NotificationItem) {
        holder.setText(R.id.tv_title, item.notify_method_message_id)
        holder.getView<SwitchCompat>(R.id.switchBtn).isChecked = item.id.isEmpty()
    }
}
