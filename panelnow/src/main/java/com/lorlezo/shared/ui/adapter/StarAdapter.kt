/*
 * Shows a row of star icons, one list item per star, loading each icon's drawable into its
 * ImageView through Glide.
 */
package com.lorlezo.shared.ui.adapter

import android.widget.ImageView

import androidx.annotation.LayoutRes

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R

class StarAdapter(@LayoutRes private val layoutResId: Int, data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
    // 0 = empty star, 1 = half-filled star, 2 = filled star
    override fun convert(helper: BaseViewHolder, item: Int) {
        val ivIcon = helper.getView<ImageView>(R.id.icon)
        // Values outside 0 to 2 match no branch, so no image load is started for that item.
        when (item) {
            0 -> {
                Glide.with(context).load(R.drawable.ic_star_big).into(ivIcon)
            }
            1 -> {
                Glide.with(context).load(R.drawable.ic_star_big_filled_half).into(ivIcon)
            }
            2 -> {
                Glide.with(context).load(R.drawable.ic_star_big_filled).into(ivIcon)
            }
        }
    }
}
