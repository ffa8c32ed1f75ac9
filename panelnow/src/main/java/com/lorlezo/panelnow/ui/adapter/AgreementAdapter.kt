/*
 * Shows a list of Agreement records, one row each, by copying six of an item's string fields into
 * the text views of the row layout given to the constructor.
 */
package com.lorlezo.panelnow.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.data.Agreement

/**
 * toMutableList gives the base adapter its own list, so adding or removing rows leaves the
 * caller's list unchanged.
 */
class AgreementAdapter(@LayoutRes private val layoutResId: Int, data: List<Agreement>) :
    BaseQuickAdapter<Agreement, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Agreement) {
        holder.setText(R.id.tv_company, item.company)
        holder.setText(R.id.tv_region, item.region)
        holder.setText(R.id.tv_purpose, item.purpose)
        holder.setText(R.id.tv_project, item.project)
        holder.setText(R.id.tv_date, item.date)
        holder.setText(R.id.tv_deadline, item.deadline)
    }

}
