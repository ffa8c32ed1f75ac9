package com.lorlezo.shared.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.HomeNotification
import com.lorlezo.shared.util.compareHour

class NotificationContentAdapter(@LayoutRes private val layoutResId: Int, data: MutableList<HomeNotification>) :
    BaseQuickAdapter<HomeNotification, BaseViewHolder>(layoutResId, data) {
    public override fun convert(holder: BaseViewHolder, item: HomeNotification) {
        holder.setText(R.id.tv_title, item.title)

        // An unknown category leaves the icon unchanged, so a reused holder keeps the previous
        // item's icon.
        when (item.category) {
            "NOTICE" -> holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_notification_notice)
            "OTHERS" -> holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_notification_others)
            "SURVEY" -> holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_notification_survey)
            "QUICKPOLL" -> holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_notification_quickpoll)
            "PROMOTION" -> holder.setImageResource(R.id.iv_icon, R.drawable.ic_home_notification_promotion)
        }

        // A single space marks the notification as unread and empty text marks it as read.
        if (item.is_read) {
            holder.setText(R.id.dot, "")
        } else {
            holder.setText(R.id.dot, " ")
        }

        // Elapsed time is shown in the largest unit that fits. For example, 90 minutes shows as 1
        // hour and 20 days shows as 2 weeks, since integer division truncates.
        val durationTime = item.created_at.compareHour()
        val ago = context.getString(R.string.label_ago)
        if (durationTime.seconds < 60) {
            val result = durationTime.seconds.toString() + context.getString(R.string.label_second) + ago
            holder.setText(R.id.tv_date, result)
        } else {
            if (durationTime.toMinutes() < 60) {
                val result = durationTime.toMinutes().toString() + context.getString(R.string.label_minute) + ago
                holder.setText(R.id.tv_date, result)
            } else {
                if (durationTime.toHours() < 24) {
                    val result = durationTime.toHours().toString() + context.getString(R.string.label_hour) + ago
                    holder.setText(R.id.tv_date, result)
                } else {
                    if (durationTime.toDays() < 7) {
                        val result = durationTime.toDays().toString() + context.getString(R.string.label_day) + ago
                        holder.setText(R.id.tv_date, result)
                    } else {
                        val result = ((durationTime.toDays()) / 7).toString() + context.getString(R.string.label_week) + ago
                        holder.setText(R.id.tv_date, result)
                    }
                }
            }
        }
    }

    /**
     * Any partial refresh marks the notification as read by clearing the dot.
     */
    public override fun convert(holder: BaseViewHolder, item: HomeNotification, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.setText(R.id.dot, "")
    }
}
