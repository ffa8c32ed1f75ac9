package com.lorlezo.shared.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.BusinessFeature

/**
 * The support screen's FAQ categories: large tiles (type 0) until one is picked, then small chips
 * (type 1); the picked one is shown in its colour.
 */
class SupportCategoryAdapter(data: MutableList<BusinessFeature>) :
    BaseMultiItemQuickAdapter<BusinessFeature, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_support_category)
        addItemType(1, R.layout.item_support_category_small)
    }

    override fun convert(holder: BaseViewHolder, item: BusinessFeature) {
        holder.setImageResource(R.id.iv_icon, item.id)
        holder.getView<TextView>(R.id.tv_title).apply {
            setText(item.title)
            setTextColor(ContextCompat.getColor(context, if (item.checked) item.color else R.color.colorTextDark))
        }
    }
}
