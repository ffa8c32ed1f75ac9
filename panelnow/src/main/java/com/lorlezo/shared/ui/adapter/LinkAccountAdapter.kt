package com.lorlezo.shared.ui.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.LinkAccount

/** The social accounts that can be linked: icon, name, and linked or a link button (a child click). */
class LinkAccountAdapter(@LayoutRes layoutResId: Int, data: MutableList<LinkAccount>) :
    BaseQuickAdapter<LinkAccount, BaseViewHolder>(layoutResId, data) {
    init {
        addChildClickViewIds(R.id.tv_status)
    }

    override fun convert(holder: BaseViewHolder, item: LinkAccount) {
        holder.setImageResource(R.id.iv_icon, item.resId)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_status, if (item.linkStatus) R.string.link_account_linked else R.string.link_account_link)
        holder.getView<android.view.View>(R.id.tv_status).isEnabled = !item.linkStatus
    }
}
