/*
 * Binds each Banner into a row with its title, subtitle and a drawable resource as the content
 * image, and shows the dot marker only when hasMark is set.
 */
package com.lorlezo.shared.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Banner

class EntertainmentAdapter(
    @LayoutRes private val layoutResId: Int,
    data: List<Banner>
): BaseQuickAdapter<Banner, BaseViewHolder>(layoutResId, data as MutableList<Banner>) {

    override fun convert(helper: BaseViewHolder, item: Banner) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_subtitle, item.subTitle)
        helper.setImageResource(R.id.content, item.background)
        helper.setGone(R.id.dot, !item.hasMark)
    }
}
