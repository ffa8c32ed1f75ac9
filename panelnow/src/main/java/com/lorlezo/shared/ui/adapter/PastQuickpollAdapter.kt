/*
 * Mixes two row layouts in one list: item type 0 is a poll row and type 1 is the suggestion
 * banner. Only poll rows are filled, with title, category, date range, vote count and age range.
 */
package com.lorlezo.shared.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.util.parseUTC

/** The closed quickpolls, and the "suggest a quickpoll" banner among them (is_suggest 1). */
class PastQuickpollAdapter(data: MutableList<Quickpoll>) :
    BaseMultiItemQuickAdapter<Quickpoll, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_past_quickpoll)
        addItemType(1, R.layout.item_suggest_closed_quickpoll_banner)
    }

    override fun convert(holder: BaseViewHolder, item: Quickpoll) {
        // A suggestion item leaves its row as inflated.
        if (item.is_suggest == 1) return
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_category, item.category_name.orEmpty())
        holder.setText(R.id.tv_deadline, "${item.start_time.parseUTC("yyyy.MM.dd")} - ${item.end_time.parseUTC("yyyy.MM.dd")}")
        holder.setText(R.id.tv_voteCount, item.vote_count.addComma())
        // The range is hidden when the poll is open to everyone, meaning ages 14 to 99 or wider
        // and gender ALL. For example, age_min 20 with age_max 99 keeps it shown as "20-99".
        holder.setGone(R.id.tv_qualification, item.age_min <= 14 && item.age_max >= 99 && item.gender == "ALL")
        holder.setText(R.id.tv_qualification, "${item.age_min}-${item.age_max}")
    }
}
