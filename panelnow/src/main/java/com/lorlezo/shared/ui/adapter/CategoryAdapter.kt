/*
 * Binds a list of string resource ids into rows and highlights the row equal to the one passed to
 * setCurrentItem. Until that call no row matches, so every row shows the dark colour at normal
 * weight.
 */
package com.lorlezo.shared.ui.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R

/** A pick list of string resources; the current one is shown in the theme colour and bold. */
class CategoryAdapter(@LayoutRes layoutResId: Int, data: MutableList<Int>) :
    BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
    private var current: Int? = null

    fun setCurrentItem(item: Int) {
        current = item
        // Rebinding every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.getView<TextView>(R.id.text).apply {
            setText(item)
            val selected = item == current
            setTextColor(ContextCompat.getColor(context, if (selected) R.color.colorTheme else R.color.colorTextDark))
            setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
