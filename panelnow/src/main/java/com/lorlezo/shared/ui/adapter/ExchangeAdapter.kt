/*
 * Binds exchange items into rows: a cover image loaded with Glide, the name, the unit price with a
 * point suffix, the estimated delivery days and a stock line.
 */
package com.lorlezo.shared.ui.adapter

import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.http.addComma

class ExchangeAdapter(
    @LayoutRes private val layoutResId: Int,
    data: List<ExchangeItem>
): BaseQuickAdapter<ExchangeItem, BaseViewHolder>(layoutResId, data as MutableList<ExchangeItem>) {

    override fun convert(helper: BaseViewHolder, item: ExchangeItem) {
        val imageView = helper.getView<ImageView>(R.id.iv_cover)
        Glide.with(context).load(item.image).into(imageView)

        helper.setText(R.id.tv_name, item.name)

        helper.setText(R.id.tv_point, item.unit_price.addComma() + context.getString(R.string.label_point))
        helper.setText(R.id.tv_delivery_date, context.getString(R.string.point_exchange_delivery_estimate_days, "${item.estimate_delivery_days}"))
        // The stock text is formatted even when stock is null; the check below then hides it.
        helper.setText(R.id.tv_stock, context.getString(R.string.point_exchange_stock, "${item.stock}"))

        // The stock line shows only for a known stock under 20: 19 shows it, while 20 or null
        // hides it.
        if (item.stock != null && item.stock < 20) { helper.setVisible(R.id.tv_stock, true) }
        else { helper.setVisible(R.id.tv_stock, false) }
    }
}
